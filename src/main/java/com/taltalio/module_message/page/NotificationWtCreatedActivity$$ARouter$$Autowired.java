/*
 * When ARouter injects into NotificationWtCreatedActivity, inject casts the target to that
 * activity and copies the launching intent's "notice_info" serializable extra into its
 * etSendNotice field. If the extra is absent, the field stays null.
 */
package com.taltalio.module_message.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETSendNotice;

public class NotificationWtCreatedActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NotificationWtCreatedActivity substitute = (NotificationWtCreatedActivity)target;
    substitute.etSendNotice = (ETSendNotice)substitute.getIntent().getSerializableExtra("notice_info");
  }
}
