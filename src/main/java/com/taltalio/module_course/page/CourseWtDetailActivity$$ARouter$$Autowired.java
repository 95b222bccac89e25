/*
 * Copies the launching intent's extras into a CourseWtDetailActivity: the serializable
 * "course_wt_info" becomes lastPageCourseInfo, and "course_wt_enable_join_course" becomes
 * enableJoinCourse.
 */
package com.taltalio.module_course.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETWtCourse;

public class CourseWtDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;
  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CourseWtDetailActivity substitute = (CourseWtDetailActivity)target;
    substitute.lastPageCourseInfo = (ETWtCourse) substitute.getIntent().getSerializableExtra("course_wt_info");
    // The field's current value is the default, so a missing extra keeps enableJoinCourse at true.
    substitute.enableJoinCourse = substitute.getIntent().getBooleanExtra("course_wt_enable_join_course", substitute.enableJoinCourse);
  }
}
