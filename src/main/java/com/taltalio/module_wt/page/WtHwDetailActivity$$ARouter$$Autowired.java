/*
 * Reads the serializable extra under the key wt_homework_library_info_container from the
 * activity's intent and assigns it straight to WtHwDetailActivity.homeworkLibraryContainer, which
 * is why that field is package-visible; each inject call also looks up a SerializationService.
 */
package com.taltalio.module_wt.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETHomeworkLibraryContainer;

public class WtHwDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WtHwDetailActivity substitute = (WtHwDetailActivity)target;
    substitute.homeworkLibraryContainer = (ETHomeworkLibraryContainer) substitute.getIntent().getSerializableExtra("wt_homework_library_info_container");
  }
}
