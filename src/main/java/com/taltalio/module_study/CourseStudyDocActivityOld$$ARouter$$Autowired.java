/*
 * Fills the document activity's docInfo field from the intent's serializable extra under the key
 * "course_study_doc", cast to the course resource entity; when the extra is absent,
 * getSerializableExtra returns null and docInfo stays null, which the activity's later
 * dereferences of docInfo.childCatalog cannot handle.
 */
package com.taltalio.module_study;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETCourseStudySelectResources;

public class CourseStudyDocActivityOld$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CourseStudyDocActivityOld substitute = (CourseStudyDocActivityOld)target;
    substitute.docInfo = (ETCourseStudySelectResources) substitute.getIntent().getSerializableExtra("course_study_doc");
  }
}
