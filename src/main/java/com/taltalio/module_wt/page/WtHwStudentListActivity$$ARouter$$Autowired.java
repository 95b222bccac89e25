/*
 * Injects routing arguments into WtHwStudentListActivity by casting the target and copying the
 * serializable intent extra "course_wt_homework_info" into its homeworkInfo field, which ends up
 * null when the launching intent lacks that extra.
 */
package com.taltalio.module_wt.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETWtHomework;

public class WtHwStudentListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if inject is handed any other object.
    WtHwStudentListActivity substitute = (WtHwStudentListActivity)target;
    substitute.homeworkInfo = (ETWtHomework) substitute.getIntent().getSerializableExtra("course_wt_homework_info");
  }
}
