/*
 * Copies the "course_search_content" extra from the launching intent into
 * BaseSearchResultActivity.searchContent. The field keeps its current value when the intent has no
 * extras or no such key.
 */
package com.taltalio.commonsdk.base;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BaseSearchResultActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a BaseSearchResultActivity; any other type throws ClassCastException.
    BaseSearchResultActivity substitute = (BaseSearchResultActivity)target;
    substitute.searchContent = substitute.getIntent().getExtras() == null ? substitute.searchContent : substitute.getIntent().getExtras().getString("course_search_content", substitute.searchContent);
  }
}
