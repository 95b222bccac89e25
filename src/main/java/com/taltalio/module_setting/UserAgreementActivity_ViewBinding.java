/*
 * Implements Unbinder directly and fills all five bound fields of UserAgreementActivity. It looks
 * each view up by id, either from the window's decor view or from a given root, and checks its
 * type. unbind nulls every field and drops the target. There is no base-class binding here, so
 * unbind has no superclass to call.
 */
package com.taltalio.module_setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.commonsdk.web.DGJWebView;

/**
 * Description：用户协议视图绑定
 */
public class UserAgreementActivity_ViewBinding implements Unbinder {
    private UserAgreementActivity target;


    public UserAgreementActivity_ViewBinding(UserAgreementActivity target) {
        // With no root given, the window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    public UserAgreementActivity_ViewBinding(UserAgreementActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field in its message, if the view is missing
        // or not of the expected class.
        target.ivTitleBackButton = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button, "field 'ivTitleBackButton'", ImageView.class);
        target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
        target.ivTitleMoreButton = Utils.findRequiredViewAsType(source, R.id.iv_title_more_button, "field 'ivTitleMoreButton'", TextView.class);
        target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
        target.ivWeb = Utils.findRequiredViewAsType(source, R.id.iv_web, "field 'ivWeb'", DGJWebView.class);
    }

    @Override
    public void unbind() {
        UserAgreementActivity target = this.target;
        if (null == target) {
            // target is nulled on the first unbind, so a second call fails here.
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        target.ivTitleBackButton = null;
        target.ivTitle = null;
        target.ivTitleMoreButton = null;
        target.ivTitleContainer = null;
        target.ivWeb = null;
    }
}
