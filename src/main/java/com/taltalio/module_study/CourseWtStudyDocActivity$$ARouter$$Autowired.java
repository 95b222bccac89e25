/*
 * Fills CourseWtStudyDocActivity.docInfo from the serializable intent extra named
 * course_wt_study_doc when inject receives that activity.
 */
package com.taltalio.module_study;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETCourseWtStudySelectResources;

public class CourseWtStudyDocActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CourseWtStudyDocActivity substitute = (CourseWtStudyDocActivity)target;
    // The activity reads docInfo.childCatalog without a null check, so the launching intent must
    // carry this extra.
    substitute.docInfo = (ETCourseWtStudySelectResources)substitute.getIntent().getSerializableExtra("course_wt_study_doc");
  }
}
