/*
 * Binds every view field of the verification screen by looking up ids in a root view and sets them
 * all back to null on unbind. Unlike the reset screen's binding, it has no base binding to
 * delegate to. It therefore binds the title-bar views itself, including ivTitleBackButton and
 * ivTitleContainer, which onListener and setupTitle use.
 */
package com.taltalio.module_login;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.commonsdk.cusView.HorizontalScrollNoTouchView;
import com.taltalio.commonsdk.cusView.editText.ClearEditText;

public class ForgetPasswordVerificationActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; afterwards null marks the binding as cleared.
     */
    private ForgetPasswordVerificationActivity target;

    public ForgetPasswordVerificationActivity_ViewBinding(ForgetPasswordVerificationActivity target) {
        // The decor view is the lookup root, so the content layout must be set before this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws if its id is absent from source or, for typed fields, if the view has a
     * different class. A layout missing any of these thirteen ids therefore fails here at bind
     * time, before any listener code runs.
     */
    public ForgetPasswordVerificationActivity_ViewBinding(ForgetPasswordVerificationActivity target,
            View source) {
        this.target = target;

        target.ivTitleBackButton = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button, "field 'ivTitleBackButton'", ImageView.class);
        target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
        target.ivTitleMoreButton = Utils.findRequiredViewAsType(source, R.id.iv_title_more_button, "field 'ivTitleMoreButton'", TextView.class);
        target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
        target.ivHintTxt = Utils.findRequiredViewAsType(source, R.id.iv_hint_txt, "field 'ivHintTxt'", TextView.class);
        target.ivUsername = Utils.findRequiredViewAsType(source, R.id.iv_username, "field 'ivUsername'", ClearEditText.class);
        // findRequiredView only checks that the view exists, because the field is a plain View and
        // needs no type check.
        target.ivUsernameSplitLine = Utils.findRequiredView(source, R.id.iv_username_split_line, "field 'ivUsernameSplitLine'");
        target.ivVerificationCode = Utils.findRequiredViewAsType(source, R.id.iv_verification_code, "field 'ivVerificationCode'", ClearEditText.class);
        target.ivVerificationCodeButton = Utils.findRequiredViewAsType(source, R.id.iv_verification_code_button, "field 'ivVerificationCodeButton'", TextView.class);
        target.ivVerificationCodeContainer = Utils.findRequiredViewAsType(source, R.id.iv_verification_code_container, "field 'ivVerificationCodeContainer'", LinearLayout.class);
        target.ivScroll = Utils.findRequiredViewAsType(source, R.id.iv_scroll, "field 'ivScroll'", HorizontalScrollNoTouchView.class);
        target.ivPasswordSplitLine = Utils.findRequiredView(source, R.id.iv_password_split_line, "field 'ivPasswordSplitLine'");
        target.ivNextButton = Utils.findRequiredViewAsType(source, R.id.iv_next_button, "field 'ivNextButton'", TextView.class);
    }

    @Override
    public void unbind() {
        ForgetPasswordVerificationActivity target = this.target;
        // Calling unbind twice throws; target is nulled before its fields are, so any later call
        // sees null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to its views; no view field may be
        // touched after this point.
        target.ivTitleBackButton = null;
        target.ivTitle = null;
        target.ivTitleMoreButton = null;
        target.ivTitleContainer = null;
        target.ivHintTxt = null;
        target.ivUsername = null;
        target.ivUsernameSplitLine = null;
        target.ivVerificationCode = null;
        target.ivVerificationCodeButton = null;
        target.ivVerificationCodeContainer = null;
        target.ivScroll = null;
        target.ivPasswordSplitLine = null;
        target.ivNextButton = null;
    }
}
