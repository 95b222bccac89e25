/*
 * Fills the search screen's homework field from the intent that opened it. inject casts the target
 * to the activity and reads the serializable extra "course_wt_homework_info" into homeworkInfo.
 */
package com.taltalio.module_wt.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETWtHomework;

public class WtHwStudentListSearchActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WtHwStudentListSearchActivity substitute = (WtHwStudentListSearchActivity)target;
    // When the extra is absent, getSerializableExtra returns null, so homeworkInfo is null until
    // something else sets it.
    substitute.homeworkInfo = (ETWtHomework)substitute.getIntent().getSerializableExtra("course_wt_homework_info");
  }
}
