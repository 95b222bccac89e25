/*
 * Fills WtClassActivity's className from the launching intent's "class_name" extra. When there are
 * no extras, or the key is absent, the field keeps its current value.
 */
package com.taltalio.module_study;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WtClassActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WtClassActivity substitute = (WtClassActivity)target;
    // getString with a default returns the existing className when the key is missing, so a preset
    // value survives.
    substitute.className = substitute.getIntent().getExtras() == null ? substitute.className : substitute.getIntent().getExtras().getString("class_name", substitute.className);
  }
}
