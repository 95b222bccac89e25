/*
 * Fills the detail activity's notificationDetail and position fields from its launch intent
 * extras. The notification is read as a Serializable extra and cast. The position keeps its
 * current field value when its extra is absent.
 */
package com.taltalio.module_message.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.api.response.ETRPNotification;

public class CoursePlanStudyAnnouncementDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CoursePlanStudyAnnouncementDetailActivity substitute = (CoursePlanStudyAnnouncementDetailActivity)target;
    substitute.notificationDetail = (ETRPNotification)substitute.getIntent().getSerializableExtra("course_study_announcement_detail");
    substitute.position = substitute.getIntent().getIntExtra("course_study_announcement_detail_position", substitute.position);
  }
}
