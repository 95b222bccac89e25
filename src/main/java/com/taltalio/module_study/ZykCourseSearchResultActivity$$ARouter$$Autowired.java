/*
 * Copies the two routing extras of the launching intent into the matching fields of a
 * ZykCourseSearchResultActivity passed to inject, so the activity can read them before it starts
 * loading.
 */
package com.taltalio.module_study;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETZykSearchCondition;

public class ZykCourseSearchResultActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ZykCourseSearchResultActivity substitute = (ZykCourseSearchResultActivity)target;
    // The field's current value is passed as the default, so when "zyk_search_source" is absent
    // the field initializer of 2 is kept.
    substitute.searchSource = substitute.getIntent().getIntExtra("zyk_search_source", substitute.searchSource);
    // Null when the intent has no "zyk_search_condition" extra.
    substitute.searchCondition = (ETZykSearchCondition) substitute.getIntent().getSerializableExtra("zyk_search_condition");
  }
}
