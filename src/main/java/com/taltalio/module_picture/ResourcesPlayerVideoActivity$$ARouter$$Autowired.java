/*
 * Fills the video player activity's resourcesInfo field from its launching intent by reading the
 * serializable extra "course_resources_info" and casting it to ETResources.
 */
package com.taltalio.module_picture;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETResources;

public class ResourcesPlayerVideoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ResourcesPlayerVideoActivity substitute = (ResourcesPlayerVideoActivity)target;
    // An absent extra leaves the field null, and an extra of another type throws
    // ClassCastException here, so this must run before start() reads the field.
    substitute.resourcesInfo = (ETResources) substitute.getIntent().getSerializableExtra("course_resources_info");
  }
}
