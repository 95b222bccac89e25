/*
 * Copies the launch intent's extras into WtChapterAddActivity's routed fields. Each field keeps
 * its current value when its key is absent. The three string fields also keep their values when
 * the intent carries no extras bundle at all.
 */
package com.taltalio.module_study;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WtChapterAddActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WtChapterAddActivity substitute = (WtChapterAddActivity)target;
    // getBooleanExtra needs no bundle check; when is_chapter is missing, isChapter is left
    // unchanged.
    substitute.isChapter = substitute.getIntent().getBooleanExtra("is_chapter", substitute.isChapter);
    substitute.parentId = substitute.getIntent().getExtras() == null ? substitute.parentId : substitute.getIntent().getExtras().getString("parent_id", substitute.parentId);
    substitute.chapterId = substitute.getIntent().getExtras() == null ? substitute.chapterId : substitute.getIntent().getExtras().getString("chapter_id", substitute.chapterId);
    substitute.chapterName = substitute.getIntent().getExtras() == null ? substitute.chapterName : substitute.getIntent().getExtras().getString("chapter_name", substitute.chapterName);
  }
}
