/*
 * Copies the three route extras from the launching Intent into WtHwEditActivity's fields when
 * ARouter injects the page; the key strings match the @Autowired names on those fields.
 */
package com.taltalio.module_wt.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.api.response.ETRPHomeworkInfo;

public class WtHwEditActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WtHwEditActivity substitute = (WtHwEditActivity)target;
    // With no extras the name keeps its current value, and a missing key falls back to it as well.
    substitute.homeworkName = substitute.getIntent().getExtras() == null ? substitute.homeworkName : substitute.getIntent().getExtras().getString("homework_name", substitute.homeworkName);
    substitute.homeworkInfo = (ETRPHomeworkInfo) substitute.getIntent().getSerializableExtra("course_wt_homework_info");
    // A missing int extra leaves pageType at its field default.
    substitute.pageType = substitute.getIntent().getIntExtra("wt_homework_type", substitute.pageType);
  }
}
