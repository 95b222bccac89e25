/*
 * When ARouter injects into ResourcesPlayerPicturesNewActivity, this fills the picture URL list
 * and the start index from the starting intent.
 */
package com.taltalio.module_picture;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

public class ResourcesPlayerPicturesNewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ResourcesPlayerPicturesNewActivity substitute = (ResourcesPlayerPicturesNewActivity)target;
    // The list travels as a Serializable extra; without it the field becomes null. The cast is
    // unchecked, so element types are not verified here.
    substitute.pictureUrlList = (ArrayList<String>) substitute.getIntent().getSerializableExtra("course_resources_player_pictures_url_list");
    // getIntExtra falls back to the field's current value, 0 by default, when the extra is absent.
    substitute.startPosition = substitute.getIntent().getIntExtra("course_resources_player_pictures_start_position", substitute.startPosition);
  }
}
