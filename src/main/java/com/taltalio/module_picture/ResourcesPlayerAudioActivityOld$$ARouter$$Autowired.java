package com.taltalio.module_picture;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETResources;

/**
 * Copies the serializable extra "course_resources_info" from the launching intent into
 * resourcesInfo. The field is null when the extra is absent.
 */
public class ResourcesPlayerAudioActivityOld$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ResourcesPlayerAudioActivityOld substitute = (ResourcesPlayerAudioActivityOld)target;
    substitute.resourcesInfo = (ETResources)substitute.getIntent().getSerializableExtra("course_resources_info");
  }
}
