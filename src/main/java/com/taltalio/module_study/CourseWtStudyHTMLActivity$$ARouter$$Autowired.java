/*
 * Fills the activity's docInfo field from the launching intent's serializable extra under the key
 * "course_wt_study_doc", casting the given target to CourseWtStudyHTMLActivity, and must run
 * before any code reads docInfo.
 */
package com.taltalio.module_study;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETCourseWtStudySelectResources;

public class CourseWtStudyHTMLActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CourseWtStudyHTMLActivity substitute = (CourseWtStudyHTMLActivity)target;
    // docInfo is null when the extra is absent, and the activity reads docInfo.childCatalog
    // without checks, so the launcher must supply this extra.
    substitute.docInfo = (ETCourseWtStudySelectResources) substitute.getIntent().getSerializableExtra("course_wt_study_doc");
  }
}
