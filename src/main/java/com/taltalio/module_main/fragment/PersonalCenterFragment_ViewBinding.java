/*
 * Fills the view fields of a PersonalCenterFragment from a root view, and `unbind` clears them
 * again. The constructor looks up each id in `source`, casts it to the field's type and stores it
 * directly on the target. ButterKnife's `findRequiredView*` helpers throw if an id is missing or
 * the view has a different type, so a binding only exists when every view was found. An instance
 * is meant to be unbound exactly once: a second `unbind` call throws.
 */
package com.taltalio.module_main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.commonsdk.cusView.RoundShadowCardView;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.module_main.R;

/**
 * Personal-center fragment binding: {@code ButterKnife} (butterknife.Unbinder) for the personal center screen
 * (fields include {@code ivAccountContainer}, {@code ivGrowingUpContainer}, {@code ivOneContainer},
 * {@code ivTeachingContainer}, {@code ivTitleContainer}, {@code ivTitleContainer2}, {@code ivScroll},
 * {@code ivRefresh}, {@code ivAccountList}, {@code ivGrowingUpList}, {@code ivTeachingList}).
 */
public class PersonalCenterFragment_ViewBinding implements Unbinder {
  /**
   * Held only until `unbind`; null here marks the bindings as already cleared.
   */
  private PersonalCenterFragment target;

  /**
   * `source` is the root that is searched, so every id below must be somewhere in its hierarchy.
   */
  public PersonalCenterFragment_ViewBinding(PersonalCenterFragment target, View source) {
    this.target = target;

    // The quoted string names the field in the exception text if the id is missing or has the
    // wrong type.
    target.ivPersonalCenterHeaderBackground = Utils.findRequiredViewAsType(source, R.id.iv_personal_center_header_background, "field 'ivPersonalCenterHeaderBackground'", ImageView.class);
    target.ivRefreshImage = Utils.findRequiredViewAsType(source, R.id.iv_refresh_image, "field 'ivRefreshImage'", ImageView.class);
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.ivTitleSplitLine = Utils.findRequiredView(source, R.id.iv_title_split_line, "field 'ivTitleSplitLine'");
    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ClassicsHeader.class);
    target.ivUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'ivUserAvatar'", RoundedImageView.class);
    target.ivUserName = Utils.findRequiredViewAsType(source, R.id.iv_user_name, "field 'ivUserName'", TextView.class);
    target.ivEditInformationButton = Utils.findRequiredViewAsType(source, R.id.iv_edit_information_button, "field 'ivEditInformationButton'", TextView.class);
    target.ivHint = Utils.findRequiredViewAsType(source, R.id.iv_hint, "field 'ivHint'", ImageView.class);
    target.ivPersonalCenterStudyReportButton = Utils.findRequiredViewAsType(source, R.id.iv_personal_center_study_report_button, "field 'ivPersonalCenterStudyReportButton'", TextView.class);
    target.ivOneContainer = Utils.findRequiredViewAsType(source, R.id.iv_one_container, "field 'ivOneContainer'", ConstraintLayout.class);
    target.ivAccountList = Utils.findRequiredViewAsType(source, R.id.iv_account_list, "field 'ivAccountList'", RecyclerView.class);
    target.ivAccountContainer = Utils.findRequiredViewAsType(source, R.id.iv_account_container, "field 'ivAccountContainer'", RoundShadowCardView.class);
    target.ivGrowingUpList = Utils.findRequiredViewAsType(source, R.id.iv_growing_up_list, "field 'ivGrowingUpList'", RecyclerView.class);
    target.ivGrowingUpContainer = Utils.findRequiredViewAsType(source, R.id.iv_growing_up_container, "field 'ivGrowingUpContainer'", RoundShadowCardView.class);
    target.ivTeachingList = Utils.findRequiredViewAsType(source, R.id.iv_teaching_list, "field 'ivTeachingList'", RecyclerView.class);
    target.ivTeachingContainer = Utils.findRequiredViewAsType(source, R.id.iv_teaching_container, "field 'ivTeachingContainer'", RoundShadowCardView.class);
    // The scroll container and the refresh layout below are bound like any other view; which one
    // wraps the other is set by the layout XML, not here.
    target.ivScroll = Utils.findRequiredViewAsType(source, R.id.iv_scroll, "field 'ivScroll'", NestedScrollView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    target.ivPersonalCenterSchoolText = Utils.findRequiredViewAsType(source, R.id.iv_personal_center_school_text, "field 'ivPersonalCenterSchoolText'", TextView.class);
    target.ivPersonalCenterSchoolContainer = Utils.findRequiredViewAsType(source, R.id.iv_personal_center_school_container, "field 'ivPersonalCenterSchoolContainer'", LinearLayout.class);
    target.ivPersonalCenterSettingButton = Utils.findRequiredViewAsType(source, R.id.iv_personal_center_setting_button, "field 'ivPersonalCenterSettingButton'", ImageView.class);
    target.ivTitleContainer2 = Utils.findRequiredViewAsType(source, R.id.iv_title_container2, "field 'ivTitleContainer2'", RelativeLayout.class);
    target.ivPersonalCenterDGJHint = Utils.findRequiredViewAsType(source, R.id.iv_personal_center_dgj_hint, "field 'ivPersonalCenterDGJHint'", TextView.class);
  }

  /**
   * Clears every field set by the constructor so the fragment no longer refers to the bound views.
   */
  @Override
  public void unbind() {
    PersonalCenterFragment target = this.target;
    // A second call finds the field already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views so the guard above trips on any later call.
    this.target = null;

    target.ivPersonalCenterHeaderBackground = null;
    target.ivRefreshImage = null;
    target.ivTitleSplitLine = null;
    target.ivTitleContainer = null;
    target.header = null;
    target.ivUserAvatar = null;
    target.ivUserName = null;
    target.ivEditInformationButton = null;
    target.ivHint = null;
    target.ivPersonalCenterStudyReportButton = null;
    target.ivOneContainer = null;
    target.ivAccountList = null;
    target.ivAccountContainer = null;
    target.ivGrowingUpList = null;
    target.ivGrowingUpContainer = null;
    target.ivTeachingList = null;
    target.ivTeachingContainer = null;
    target.ivScroll = null;
    target.ivRefresh = null;
    target.ivPersonalCenterSchoolText = null;
    target.ivPersonalCenterSchoolContainer = null;
    target.ivPersonalCenterSettingButton = null;
    target.ivTitleContainer2 = null;
    target.ivPersonalCenterDGJHint = null;
  }
}
