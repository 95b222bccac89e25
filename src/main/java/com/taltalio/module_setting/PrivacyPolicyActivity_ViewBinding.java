/*
 * Extends the title-bar binding of CommonTitleActivity_ViewBinding by looking up iv_web into the
 * activity's ivWeb field and clearing it again on unbind.
 */
package com.taltalio.module_setting;

import android.view.View;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.commonsdk.web.DGJWebView;

/**
 * Description：隐私政策
 */
public class PrivacyPolicyActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
    private PrivacyPolicyActivity target;


    public PrivacyPolicyActivity_ViewBinding(PrivacyPolicyActivity target) {
        // With no root given, the window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    public PrivacyPolicyActivity_ViewBinding(PrivacyPolicyActivity target, View source) {
        super(target, source);
        this.target = target;

        target.ivWeb = Utils.findRequiredViewAsType(source, R.id.iv_web, "field 'ivWeb'", DGJWebView.class);
    }

    @Override
    public void unbind() {
        PrivacyPolicyActivity target = this.target;
        if (null == target) {
            // target is nulled on the first unbind, so a second call fails here.
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        target.ivWeb = null;

        // The subclass field is cleared first, then the base class clears its own bindings.
        super.unbind();
    }
}
