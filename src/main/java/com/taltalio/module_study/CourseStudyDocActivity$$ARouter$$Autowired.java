/*
 * Fills CourseStudyDocActivity.docInfo when called with the activity. It first fetches the
 * router's serialization service, then reads the launching intent's serializable extra
 * "course_study_doc" and casts it to the selection-resources type.
 */
package com.taltalio.module_study;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETCourseStudySelectResources;

public class CourseStudyDocActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CourseStudyDocActivity substitute = (CourseStudyDocActivity)target;
    substitute.docInfo = (com.taltalio.commonsdk.entity.ETCourseStudySelectResources) substitute.getIntent().getSerializableExtra("course_study_doc");
  }
}
