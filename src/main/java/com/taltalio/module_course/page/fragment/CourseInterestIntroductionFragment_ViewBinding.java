/*
 * ButterKnife binding for the introduction fragment. The constructor looks up each view by id in
 * the inflated source view and assigns it to the fragment's matching field, and unbind() clears
 * those fields again. findRequiredView and findRequiredViewAsType throw when a view is missing, so
 * the layout must contain every id listed here.
 */
package com.taltalio.module_course.page.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.commonsdk.cusView.UMExpandLayout;
import com.taltalio.commonsdk.web.WebViewHTMLNoTouch;
import com.taltalio.module_course.R;

public class CourseInterestIntroductionFragment_ViewBinding implements Unbinder {

    /**
     * Held until unbind(), which nulls it to mark the bindings as cleared.
     */
    private CourseInterestIntroductionFragment target;

    public CourseInterestIntroductionFragment_ViewBinding(CourseInterestIntroductionFragment target, View source) {
        this.target = target;

        target.ivWebView = Utils.findRequiredViewAsType(source, R.id.iv_web_view, "field 'ivWebView'", WebViewHTMLNoTouch.class);
        target.ivExpandLayout= Utils.findRequiredViewAsType(source, R.id.iv_expand_layout, "field 'ivExpandLayout'", UMExpandLayout.class);
        target.ivLoadMoreButton = Utils.findRequiredViewAsType(source, R.id.iv_load_more_button, "field 'ivLoadMoreButton'", TextView.class);
        target.ivLoadMoreButtonContainer = Utils.findRequiredViewAsType(source, R.id.iv_load_more_button_container, "field 'ivLoadMoreButtonContainer'", LinearLayout.class);
        target.ivScroll = Utils.findRequiredViewAsType(source, R.id.iv_scroll, "field 'ivScroll'", NestedScrollView.class);

        target.ivTeacherList = Utils.findRequiredViewAsType(source, R.id.iv_teacher_list, "field 'ivTeacherList'", RecyclerView.class);
        target.ivContentContainer = Utils.findRequiredViewAsType(source, R.id.iv_content_container, "field 'ivContentContainer'", LinearLayout.class);
        // Bound as a plain View, so no type check is made for the placeholder.
        target.ivTeacherListPlaceholder = Utils.findRequiredView(source, R.id.iv_teacher_list_placeholder, "field 'ivTeacherListPlaceholder'");

    }

    @Override
    public void unbind() {
        CourseInterestIntroductionFragment target = this.target;
        // A second unbind() call throws, since target is already null by then.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Dropping the view references lets the destroyed views be garbage collected while the
        // fragment lives on.
        target.ivWebView = null;
        target.ivExpandLayout = null;
        target.ivLoadMoreButton = null;
        target.ivLoadMoreButtonContainer = null;
        target.ivScroll = null;

        target.ivTeacherList = null;
        target.ivContentContainer = null;
        target.ivTeacherListPlaceholder = null;

    }

}
