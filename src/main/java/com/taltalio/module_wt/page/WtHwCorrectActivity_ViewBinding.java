/*
 * Connects WtHwCorrectActivity's view fields to the views with matching ids in a source view,
 * after the parent binding has handled its own fields. unbind clears those fields and refuses to
 * run a second time.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.viewpager.SViewPager;
import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.commonsdk.cusView.DGJGradientTextView;
import com.taltalio.module_wt.R;

public class WtHwCorrectActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private WtHwCorrectActivity target;

  @UiThread
  public WtHwCorrectActivity_ViewBinding(WtHwCorrectActivity target) {
    // Without an explicit source, the window's decor view is searched, so the ids must be in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WtHwCorrectActivity_ViewBinding(WtHwCorrectActivity target, View source) {
    // The parent binding runs first and binds the fields that CommonTitleActivity declares.
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has another type. The quoted field name
    // is used in that error message.
    target.ivIndicator = Utils.findRequiredViewAsType(source, R.id.iv_indicator, "field 'ivIndicator'", FixedIndicatorView.class);
    target.ivViewpager = Utils.findRequiredViewAsType(source, R.id.iv_viewpager, "field 'ivViewpager'", SViewPager.class);
    target.ivRedoButton = Utils.findRequiredViewAsType(source, R.id.iv_redo_button, "field 'ivRedoButton'", TextView.class);
    target.ivJumpOverButton = Utils.findRequiredViewAsType(source, R.id.iv_jump_over_button, "field 'ivJumpOverButton'", TextView.class);
    target.ivSubmitButton = Utils.findRequiredViewAsType(source, R.id.iv_submit_button, "field 'ivSubmitButton'", TextView.class);
    target.ivSubmitNextButton = Utils.findRequiredViewAsType(source, R.id.iv_submit_next_button, "field 'ivSubmitNextButton'", DGJGradientTextView.class);
    target.ivReviewingContainer = Utils.findRequiredViewAsType(source, R.id.iv_reviewing_container, "field 'ivReviewingContainer'", LinearLayout.class);
    target.ivJumpOverButton2 = Utils.findRequiredViewAsType(source, R.id.iv_jump_over_button_2, "field 'ivJumpOverButton2'", DGJGradientTextView.class);
    target.ivUnreviewedContainer = Utils.findRequiredViewAsType(source, R.id.iv_unreviewed_container, "field 'ivUnreviewedContainer'", RelativeLayout.class);
    target.ivBottomContainer = Utils.findRequiredViewAsType(source, R.id.iv_bottom_container, "field 'ivBottomContainer'", FrameLayout.class);
    target.ivRoot = Utils.findRequiredViewAsType(source, R.id.iv_root, "field 'ivRoot'", ConstraintLayout.class);
    target.ivMaskIKnowButton = Utils.findRequiredViewAsType(source, R.id.iv_mask_i_know_button, "field 'ivMaskIKnowButton'", ImageView.class);
    target.ivMaskContainer = Utils.findRequiredViewAsType(source, R.id.iv_mask_container, "field 'ivMaskContainer'", LinearLayout.class);
    target.ivPageContainer = Utils.findRequiredViewAsType(source, R.id.iv_page_container, "field 'ivPageContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Clearing target before nulling the fields makes any later call hit the exception below.
    WtHwCorrectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIndicator = null;
    target.ivViewpager = null;
    target.ivRedoButton = null;
    target.ivJumpOverButton = null;
    target.ivSubmitButton = null;
    target.ivSubmitNextButton = null;
    target.ivReviewingContainer = null;
    target.ivJumpOverButton2 = null;
    target.ivUnreviewedContainer = null;
    target.ivBottomContainer = null;
    target.ivRoot = null;
    target.ivMaskIKnowButton = null;
    target.ivMaskContainer = null;
    target.ivPageContainer = null;

    // The parent's unbind runs last, after this class's fields are released.
    super.unbind();
  }
}
