/*
 * When ARouter injects into ResourcesPlayerPictureSingleActivity, this copies the picture URL
 * extra into its pictureUrl field.
 */
package com.taltalio.module_picture;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ResourcesPlayerPictureSingleActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ResourcesPlayerPictureSingleActivity substitute = (ResourcesPlayerPictureSingleActivity)target;
    // With no extras at all, or no string under the key, pictureUrl keeps its current value. For
    // example, a missing key leaves the field at its default of null.
    substitute.pictureUrl = substitute.getIntent().getExtras() == null ? substitute.pictureUrl : substitute.getIntent().getExtras().getString("course_resources_picture_single_url", substitute.pictureUrl);
  }
}
