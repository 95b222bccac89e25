/*
 * Account settings screen with two rows: the phone row opens the edit-phone screen and the
 * password row opens the edit-password screen, both through StartManager. The phone number text is
 * read from SPManager in onResume, not onInit. It is therefore refreshed each time the screen
 * returns to the foreground, for example after coming back from the edit-phone screen.
 */
package com.taltalio.module_login;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.manager.SPManager;
import com.taltalio.commonsdk.manager.StartManager;

@Route(path = "/login/AccountSecurityActivity")
public class AccountSecurityActivity extends CommonTitleActivity {

    @BindView(R2.id.account_phone)
    LinearLayout accountPhoneLl;
    @BindView(R2.id.account_password)
    LinearLayout accountPasswordLl;
    @BindView(R2.id.account_phone_content)
    TextView accountPhone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_security;
    }

    @Override
    protected void onInit() {}

    @Override
    protected void onListener() {
        accountPhoneLl.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                StartManager.actionStartEditPhone();
            }
        });
        accountPasswordLl.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                StartManager.actionStartEditPassword();
            }
        });
    }

    @Override
    protected void start() {}


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the shown account number matches what SPManager holds at that
        // moment.
        accountPhone.setText(SPManager.getCurrentLoginAccountNumber());
    }

    /* ---------------------------------------- 基础配置 ---------------------------------------- */
    @Override
    protected void setupTitle() {
        setTitle("设置");
        // ivTitleSplitLine comes from CommonTitleActivity; this screen makes it visible under the
        // title.
        ivTitleSplitLine.setVisibility(View.VISIBLE);
    }

}
