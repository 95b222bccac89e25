/*
 * Binds the views of WtHwDetailActivity: after the base class binding runs, the constructor looks
 * up each id under source and assigns it straight to the activity's package-visible field, and
 * Butterknife's findRequiredViewAsType throws if a view is missing or of another type, naming the
 * field in the message. unbind nulls the same fields and then lets the base class clear its own,
 * so each @BindView field added to the activity needs a matching line in both places.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.commonsdk.cusView.DGJGradientTextView;
import com.taltalio.commonsdk.cusView.RelativeLayoutRoundView;
import com.taltalio.module_wt.R;

public class WtHwDetailActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private WtHwDetailActivity target;

  public WtHwDetailActivity_ViewBinding(WtHwDetailActivity target) {
    // Uses the window's decor view as the search root, so every id must be somewhere in the
    // window's view tree.
    this(target, target.getWindow().getDecorView());
  }

  public WtHwDetailActivity_ViewBinding(WtHwDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ivPushTime = Utils.findRequiredViewAsType(source, R.id.iv_push_time, "field 'ivPushTime'", TextView.class);
    target.ivTotalScore = Utils.findRequiredViewAsType(source, R.id.iv_total_score, "field 'ivTotalScore'", TextView.class);
    target.ivTopContainer = Utils.findRequiredViewAsType(source, R.id.iv_top_container, "field 'ivTopContainer'", RelativeLayoutRoundView.class);
    target.ivQuestionList = Utils.findRequiredViewAsType(source, R.id.iv_question_list, "field 'ivQuestionList'", RecyclerView.class);
    target.ivCopyButton = Utils.findRequiredViewAsType(source, R.id.iv_copy_button, "field 'ivCopyButton'", TextView.class);
    target.ivNextButton = Utils.findRequiredViewAsType(source, R.id.iv_next_button, "field 'ivNextButton'", TextView.class);
    target.ivSetupButton = Utils.findRequiredViewAsType(source, R.id.iv_setup_button, "field 'ivSetupButton'", DGJGradientTextView.class);
    target.ivReviewingContainer = Utils.findRequiredViewAsType(source, R.id.iv_reviewing_container, "field 'ivReviewingContainer'", LinearLayout.class);
    target.ivBottomContainer = Utils.findRequiredViewAsType(source, R.id.iv_bottom_container, "field 'ivBottomContainer'", FrameLayout.class);
    target.ivPageContainer = Utils.findRequiredViewAsType(source, R.id.iv_page_container, "field 'ivPageContainer'", LinearLayout.class);
    target.ivContentContainer = Utils.findRequiredViewAsType(source, R.id.iv_content_container, "field 'ivContentContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WtHwDetailActivity target = this.target;
    // Clearing the target first makes a second unbind fail fast with this exception instead of
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPushTime = null;
    target.ivTotalScore = null;
    target.ivTopContainer = null;
    target.ivQuestionList = null;
    target.ivCopyButton = null;
    target.ivNextButton = null;
    target.ivSetupButton = null;
    target.ivReviewingContainer = null;
    target.ivBottomContainer = null;
    target.ivPageContainer = null;
    target.ivContentContainer = null;

    // The base class clears its fields last, after this class has dropped its own references.
    super.unbind();
  }
}
