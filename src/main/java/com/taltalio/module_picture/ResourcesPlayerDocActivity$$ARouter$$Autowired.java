/*
 * When ARouter injects into ResourcesPlayerDocActivity, this fills its resourcesInfo field from
 * the intent that started it.
 */
package com.taltalio.module_picture;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETResourcesPlayer;

public class ResourcesPlayerDocActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ResourcesPlayerDocActivity substitute = (ResourcesPlayerDocActivity)target;
    // The extra is read as a Serializable and cast, so an intent without "course_resources_info"
    // leaves the field null, and a value of another type fails the cast.
    substitute.resourcesInfo = (ETResourcesPlayer) substitute.getIntent().getSerializableExtra("course_resources_info");
  }
}
