/*
 * Binds the reset screen's five view fields by looking up their ids in a root view and sets them
 * back to null on unbind. The base title binding's constructor runs before these lookups, and its
 * unbind runs after these fields are cleared.
 */
package com.taltalio.module_login;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.commonsdk.cusView.editText.PasswordEditText;

public class ForgetPasswordResetActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
    private ForgetPasswordResetActivity target;

    public ForgetPasswordResetActivity_ViewBinding(ForgetPasswordResetActivity target) {
        // The window's decor view is the lookup root, so the content layout must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public ForgetPasswordResetActivity_ViewBinding(ForgetPasswordResetActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another class; the
        // quoted text names the field in that error.
        target.ivPassword = Utils.findRequiredViewAsType(source, R.id.iv_password, "field 'ivPassword'", PasswordEditText.class);
        target.ivPasswordSplitLine = Utils.findRequiredView(source, R.id.iv_password_split_line, "field 'ivPasswordSplitLine'");
        target.ivPasswordAgain = Utils.findRequiredViewAsType(source, R.id.iv_password_again, "field 'ivPasswordAgain'", PasswordEditText.class);
        target.ivPasswordAgainSplitLine = Utils.findRequiredView(source, R.id.iv_password_again_split_line, "field 'ivPasswordAgainSplitLine'");
        target.ivConfirmButton = Utils.findRequiredViewAsType(source, R.id.iv_confirm_button, "field 'ivConfirmButton'", TextView.class);
    }

    @Override
    public void unbind() {
        ForgetPasswordResetActivity target = this.target;
        // A second unbind throws instead of doing nothing, because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPassword = null;
        target.ivPasswordSplitLine = null;
        target.ivPasswordAgain = null;
        target.ivPasswordAgainSplitLine = null;
        target.ivConfirmButton = null;

        super.unbind();
    }
}
