/*
 * Binds each view field of CourseInterestStudyHomeActivity to its view by id through ButterKnife,
 * and clears those fields on unbind. The parent binding handles the title fields first, then the
 * ten fields of this activity follow.
 */
package com.taltalio.module_study;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.commonsdk.cusView.DGJGradientTextView;
import com.taltalio.commonsdk.cusView.UMExpandLayout;
import com.taltalio.commonsdk.web.WebViewHTMLNoTouch;

public class CourseInterestStudyHomeActivity_ViewBinding extends CommonTitleActivity_ViewBinding {

    private CourseInterestStudyHomeActivity target;

    public CourseInterestStudyHomeActivity_ViewBinding(CourseInterestStudyHomeActivity target) {
        // For an activity, views are looked up from the window's decor view, which holds the whole
        // content hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    public CourseInterestStudyHomeActivity_ViewBinding(CourseInterestStudyHomeActivity target, View source) {
        super(target, source);
        this.target = target;

        // findRequiredViewAsType fails with an exception if a view is missing from the layout or
        // has a different type, so the layout and these field types must match.
        target.ivCurrentStudyClassHint = Utils.findRequiredViewAsType(source, R.id.iv_current_study_class_hint, "field 'ivCurrentStudyClassHint'", TextView.class);
        target.ivCurrentStudyClass = Utils.findRequiredViewAsType(source, R.id.iv_current_study_class, "field 'ivCurrentStudyClass'", TextView.class);
        target.ivCourseFunctionList = Utils.findRequiredViewAsType(source, R.id.iv_course_function_list, "field 'ivCourseFunctionList'", RecyclerView.class);
        target.ivTopContainer = Utils.findRequiredViewAsType(source, R.id.iv_top_container, "field 'ivTopContainer'", ConstraintLayout.class);
        target.ivWebView = Utils.findRequiredViewAsType(source, R.id.iv_web_view, "field 'ivWebView'", WebViewHTMLNoTouch.class);
        target.ivExpandLayout = Utils.findRequiredViewAsType(source, R.id.iv_expand_layout, "field 'ivExpandLayout'", UMExpandLayout.class);
        target.ivScroll = Utils.findRequiredViewAsType(source, R.id.iv_scroll, "field 'ivScroll'", NestedScrollView.class);
        target.ivLoadMoreButton = Utils.findRequiredViewAsType(source, R.id.iv_load_more_button, "field 'ivLoadMoreButton'", TextView.class);
        target.ivLoadMoreButtonContainer = Utils.findRequiredViewAsType(source, R.id.iv_load_more_button_container, "field 'ivLoadMoreButtonContainer'", LinearLayout.class);
        target.ivBottomButton = Utils.findRequiredViewAsType(source, R.id.iv_bottom_button, "field 'ivBottomButton'", DGJGradientTextView.class);
    }

    @Override
    public void unbind() {
        CourseInterestStudyHomeActivity target = this.target;
        // A second unbind fails here instead of clearing the fields again, because target is set
        // to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCurrentStudyClassHint = null;
        target.ivCurrentStudyClass = null;
        target.ivCourseFunctionList = null;
        target.ivTopContainer = null;
        target.ivWebView = null;
        target.ivExpandLayout = null;
        target.ivScroll = null;
        target.ivLoadMoreButton = null;
        target.ivLoadMoreButtonContainer = null;
        target.ivBottomButton = null;

        // The parent's fields are cleared after this class's own, in the reverse order of binding
        // in the constructor.
        super.unbind();
    }
}
