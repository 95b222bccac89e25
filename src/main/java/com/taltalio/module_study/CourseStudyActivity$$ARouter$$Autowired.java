/*
 * Router-generated injector. Its inject method casts the target to CourseStudyActivity and copies
 * the "course_study_chapter_id" string extra into selectChapterId. When the intent has no extras
 * or lacks that key, the field keeps its current value.
 */
package com.taltalio.module_study;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CourseStudyActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CourseStudyActivity substitute = (CourseStudyActivity)target;
    substitute.selectChapterId = substitute.getIntent().getExtras() == null ? substitute.selectChapterId : substitute.getIntent().getExtras().getString("course_study_chapter_id", substitute.selectChapterId);
  }
}
