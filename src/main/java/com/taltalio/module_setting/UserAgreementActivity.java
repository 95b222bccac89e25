/*
 * Shows the user agreement in a web view. It builds its own title bar on BaseActivity rather than
 * using a common title screen. onInit styles the system bars and title, onListener makes the back
 * button finish the activity, and start requests the agreement list and loads into iv_web the URL
 * of each entry whose type is 0. Failures and errors show the server's message in a toast. The
 * views are filled by UserAgreementActivity_ViewBinding.
 */
package com.taltalio.module_setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.response.ETRPAppAgreement;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.PreventQuickClickUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.commonsdk.web.DGJWebView;

import java.util.List;

/**
 * Description：用户协议
 */
@Route(path = "/setting/UserAgreementActivity")
public class UserAgreementActivity extends BaseActivity {
    private static final String HTML = "http://p.agreement.example/protocol/index.html";

    @BindView(R2.id.iv_title_back_button)
    ImageView ivTitleBackButton;
    @BindView(R2.id.iv_title)
    TextView ivTitle;
    @BindView(R2.id.iv_title_more_button)
    TextView ivTitleMoreButton;
    @BindView(R2.id.iv_title_container)
    RelativeLayout ivTitleContainer;
    @BindView(R2.id.iv_web)
    DGJWebView ivWeb;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_agreement;
    }

    @Override
    protected void start() {
        networkAppAgreement();
    }

    @Override
    protected void onListener() {
        // Back button closes the screen, wired through PreventQuickClickUtils instead of a plain
        // click listener.
        PreventQuickClickUtils.setOnPreventQuickClickListener(this, ivTitleBackButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onInit() {
        setupTitle();
    }

    private void setupTitle() {
        // Dark status-bar text and navigation icons on a white navigation bar over a transparent
        // status bar; titleBar makes ImmersionBar adjust ivTitleContainer so the title is not
        // drawn under the status bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleContainer)
                .init();

        // INVISIBLE hides the more button while keeping its space in the layout.
        ivTitleMoreButton.setVisibility(View.INVISIBLE);
        ivTitle.setText("用户协议");
    }

    private void networkAppAgreement() {
        Api.g(ApiService.getApiGongYong().appAgreement(), this, null, new OnNetWorkResponse<List<ETRPAppAgreement>>() {
            @Override
            public void onSuccess(List<ETRPAppAgreement> response) {
                // Guards the loop against a null list; the method returns before any entry is
                // read.
                if (null == response) {
                    ivWeb.loadUrl("");
                    return;
                }

                for (ETRPAppAgreement agreement : response) {
                    // Only type 0 entries reach loadUrl; every match is loaded in list order.
                    if (0 != agreement.type) {
                        continue;
                    }

                    ivWeb.loadUrl(agreement.appagreement);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                ToastUtils.show(errorMsg);
            }

            @Override
            public void onError(Throwable throwable, int errorCode, String errorMsg) {
                ToastUtils.show(errorMsg);
            }
        });
    }
}
