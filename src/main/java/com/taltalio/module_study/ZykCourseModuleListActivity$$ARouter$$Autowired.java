/*
 * Fills a ZykCourseModuleListActivity's courseModule from the serializable intent extra
 * "zyk_course_module_info" when inject is called with that activity.
 */
package com.taltalio.module_study;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETZykModule;

public class ZykCourseModuleListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ZykCourseModuleListActivity substitute = (ZykCourseModuleListActivity)target;
    // getSerializableExtra returns null when the extra is absent, and the activity reads
    // courseModule without a null check, so callers must always send this extra.
    substitute.courseModule = (ETZykModule) substitute.getIntent().getSerializableExtra("zyk_course_module_info");
  }
}
