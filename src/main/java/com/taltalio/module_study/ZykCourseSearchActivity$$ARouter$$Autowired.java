/*
 * Copies two intent extras into a ZykCourseSearchActivity: the search source as an int and the
 * serializable search condition. Both are looked up by the names the activity's @Autowired fields
 * declare.
 */
package com.taltalio.module_study;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETZykSearchCondition;

public class ZykCourseSearchActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ZykCourseSearchActivity substitute = (ZykCourseSearchActivity)target;
    // The field's current value is the fallback, so a missing extra keeps the initializer's
    // default. The condition below has no fallback and becomes null when absent.
    substitute.searchSource = substitute.getIntent().getIntExtra("zyk_search_source", substitute.searchSource);
    substitute.searchCondition = (ETZykSearchCondition) substitute.getIntent().getSerializableExtra("zyk_search_condition");
  }
}
