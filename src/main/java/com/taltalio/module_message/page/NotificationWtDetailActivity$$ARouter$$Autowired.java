/*
 * Copies five string extras from the activity's launching intent into its matching fields, keyed
 * by the names in the activity's annotations. A field keeps its current value when the intent has
 * no extras bundle or the bundle lacks that key. The router's serialization service is looked up
 * first and stored on this injector.
 */
package com.taltalio.module_message.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NotificationWtDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NotificationWtDetailActivity substitute = (NotificationWtDetailActivity)target;
    // Keys are matched exactly, so the extra must be written as "notice_Id" with a capital I; the
    // field itself is passed as the default, which leaves it unchanged when the key is absent.
    substitute.noticeId = substitute.getIntent().getExtras() == null ? substitute.noticeId : substitute.getIntent().getExtras().getString("notice_Id", substitute.noticeId);
    substitute.typeName = substitute.getIntent().getExtras() == null ? substitute.typeName : substitute.getIntent().getExtras().getString("type_name", substitute.typeName);
    substitute.noticeRecipients = substitute.getIntent().getExtras() == null ? substitute.noticeRecipients : substitute.getIntent().getExtras().getString("notice_recipients", substitute.noticeRecipients);
    substitute.publishState = substitute.getIntent().getExtras() == null ? substitute.publishState : substitute.getIntent().getExtras().getString("notice_publish_state", substitute.publishState);
    substitute.publishTime = substitute.getIntent().getExtras() == null ? substitute.publishTime : substitute.getIntent().getExtras().getString("notice_publish_time", substitute.publishTime);
  }
}
