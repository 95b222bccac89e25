/*
 * ButterKnife binding that, after the base title binding, looks up the five views of
 * WtHwEditActivity's layout under the given root, stores them in its fields and clears them again
 * on unbind.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.commonsdk.cusView.DGJGradientTextView;
import com.taltalio.module_wt.R;

public class WtHwEditActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private WtHwEditActivity target;

  @UiThread
  public WtHwEditActivity_ViewBinding(WtHwEditActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WtHwEditActivity_ViewBinding(WtHwEditActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and names the field in
    // the message.
    target.ivQuestionList = Utils.findRequiredViewAsType(source, R.id.iv_question_list, "field 'ivQuestionList'", RecyclerView.class);
    target.ivHomeworkTotalScore = Utils.findRequiredViewAsType(source, R.id.iv_homework_total_score, "field 'ivHomeworkTotalScore'", TextView.class);
    target.ivSaveHomeworkLibraryButton = Utils.findRequiredViewAsType(source, R.id.iv_save_homework_library_button, "field 'ivSaveHomeworkLibraryButton'", TextView.class);
    target.ivSavePushHomeworkButton = Utils.findRequiredViewAsType(source, R.id.iv_save_push_homework_button, "field 'ivSavePushHomeworkButton'", DGJGradientTextView.class);
    target.ivBottomContainer = Utils.findRequiredViewAsType(source, R.id.iv_bottom_container, "field 'ivBottomContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    WtHwEditActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivQuestionList = null;
    target.ivHomeworkTotalScore = null;
    target.ivSaveHomeworkLibraryButton = null;
    target.ivSavePushHomeworkButton = null;
    target.ivBottomContainer = null;

    // Base bindings are released after this class's own fields.
    super.unbind();
  }
}
