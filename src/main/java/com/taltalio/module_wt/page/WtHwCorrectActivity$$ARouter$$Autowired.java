/*
 * Fills WtHwCorrectActivity's homeworkInfo field from the serializable extra
 * "course_wt_homework_info" of the Intent that started it.
 */
package com.taltalio.module_wt.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETWtHomework;

public class WtHwCorrectActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WtHwCorrectActivity substitute = (WtHwCorrectActivity)target;
    // The cast throws ClassCastException if the extra holds a different Serializable type.
    substitute.homeworkInfo = (ETWtHomework) substitute.getIntent().getSerializableExtra("course_wt_homework_info");
  }
}
