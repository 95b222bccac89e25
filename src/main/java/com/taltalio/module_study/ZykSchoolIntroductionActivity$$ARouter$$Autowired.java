/*
 * Fills the school introduction activity's schoolInfo from the launching intent's serializable
 * extra "zyk_school_info". inject casts its argument, so it must be given that activity.
 */
package com.taltalio.module_study;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETZykSchool;

public class ZykSchoolIntroductionActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ZykSchoolIntroductionActivity substitute = (ZykSchoolIntroductionActivity)target;
    // Bundle lookups return null for an absent key, so without this extra schoolInfo ends up null.
    substitute.schoolInfo = (ETZykSchool)substitute.getIntent().getSerializableExtra("zyk_school_info");
  }
}
