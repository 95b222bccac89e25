/*
 * A ButterKnife view binding for HomeZYKFragment. The constructor looks up seventeen views by id
 * inside the inflated source view and writes them into the fragment's fields; unbind() sets those
 * fields back to null. Build it only after the layout has been inflated. unbind() may run only
 * once, because a second call finds target already null and throws.
 */
package com.taltalio.module_main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.commonsdk.cusView.RoundShadowCardView;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.module_main.R;
import com.zhpan.bannerview.BannerViewPager;

public class HomeZYKFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields were filled. A null value means unbind() has already run.
     */
    private HomeZYKFragment target;

    public HomeZYKFragment_ViewBinding(HomeZYKFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view found is not
        // of the given class. The quoted field name is used in that error message, which shows
        // which field failed.
        target.ivRootContainer = Utils.findRequiredViewAsType(source, R.id.iv_root_container, "field 'ivRootContainer'", LinearLayout.class);
        target.ivScroll = Utils.findRequiredViewAsType(source, R.id.iv_scroll, "field 'ivScroll'", NestedScrollView.class);
        target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
        target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", BannerViewPager.class);
        target.ivFunctionContainer = Utils.findRequiredViewAsType(source, R.id.iv_function_container, "field 'ivFunctionContainer'", LinearLayout.class);
        // These three are looked up with findRequiredView, so no type check or cast is done; only
        // their presence in the layout is required.
        target.ivFunctionJpButton = Utils.findRequiredView(source, R.id.iv_function_jp_button, "field 'ivFunctionJpButton'");
        target.ivFunctionVrButton = Utils.findRequiredView(source, R.id.iv_function_vr_button, "field 'ivFunctionVrButton'");
        target.ivFunctionZxButton = Utils.findRequiredView(source, R.id.iv_function_zx_button, "field 'ivFunctionZxButton'");
        target.ivCourseModuleList = Utils.findRequiredViewAsType(source, R.id.iv_course_module_list, "field 'ivCourseModuleList'", RecyclerView.class);
        target.ivSchoolContainer = Utils.findRequiredViewAsType(source, R.id.iv_school_container, "field 'ivSchoolContainer'", RoundShadowCardView.class);
        target.ivSchoolIcon = Utils.findRequiredViewAsType(source, R.id.iv_school_icon, "field 'ivSchoolIcon'", RoundedImageView.class);
        target.ivSchoolName = Utils.findRequiredViewAsType(source, R.id.iv_school_name, "field 'ivSchoolName'", TextView.class);
        target.ivSchoolIntroduction = Utils.findRequiredViewAsType(source, R.id.iv_school_introduction, "field 'ivSchoolIntroduction'", TextView.class);
        target.ivSchoolSeeButton = Utils.findRequiredViewAsType(source, R.id.iv_school_see_button, "field 'ivSchoolSeeButton'", TextView.class);
        target.ivSchoolAddressContainer = Utils.findRequiredViewAsType(source, R.id.iv_school_address_container, "field 'ivSchoolAddressContainer'", LinearLayout.class);
        target.ivSchoolAddressList = Utils.findRequiredViewAsType(source, R.id.iv_school_address_list, "field 'ivSchoolAddressList'", RecyclerView.class);
        target.ivLxwmButton = Utils.findRequiredViewAsType(source, R.id.iv_lxwm_button, "field 'ivLxwmButton'", ImageView.class);
    }

    @Override
    public void unbind() {
        HomeZYKFragment target = this.target;
        // A second unbind() fails loudly here instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding drops its reference to the fragment before clearing the fields, so it no
        // longer keeps the fragment alive.
        this.target = null;

        // Nulling every bound field releases the fragment's references to the old view tree. This
        // matters because the fragment object can outlive its views.
        target.ivRootContainer = null;
        target.ivScroll = null;
        target.ivRefresh = null;
        target.ivBanner = null;
        target.ivFunctionContainer = null;
        target.ivFunctionJpButton = null;
        target.ivFunctionVrButton = null;
        target.ivFunctionZxButton = null;
        target.ivCourseModuleList = null;
        target.ivSchoolContainer = null;
        target.ivSchoolIcon = null;
        target.ivSchoolName = null;
        target.ivSchoolIntroduction = null;
        target.ivSchoolSeeButton = null;
        target.ivSchoolAddressContainer = null;
        target.ivSchoolAddressList = null;
        target.ivLxwmButton = null;
    }
}
