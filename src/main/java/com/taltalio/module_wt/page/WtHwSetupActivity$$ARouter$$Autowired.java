/*
 * Copies two launch intent extras into a WtHwSetupActivity: the serialized homework request and
 * the modify-mode flag.
 */
package com.taltalio.module_wt.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.api.request.ETRQPushHomework;

public class WtHwSetupActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WtHwSetupActivity substitute = (WtHwSetupActivity)target;
    substitute.pushHomework = (ETRQPushHomework)substitute.getIntent().getSerializableExtra("wt_push_homework_info");
    // If the extra is absent, the field keeps its current value, which is false for a fresh
    // activity.
    substitute.isModifyMode = substitute.getIntent().getBooleanExtra("wt_is_modify_setup_homework", substitute.isModifyMode);
  }
}
