/*
 * Shows the privacy policy in a web view. On start it requests the agreement list from the shared
 * API, loads into iv_web the URL of each entry whose type is 1, and shows the server's message in
 * a toast on failure or error. The title comes through CommonTitleActivity's setupTitle hook, and
 * ivWeb is filled by PrivacyPolicyActivity_ViewBinding.
 */
package com.taltalio.module_setting;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.response.ETRPAppAgreement;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.commonsdk.web.DGJWebView;

import java.util.List;

/**
 * Description：隐私政策
 */
@Route(path = "/setting/PrivacyPolicyActivity")
public class PrivacyPolicyActivity extends CommonTitleActivity {
    private static final String HTML = "http://p.agreement.example/protocol/privacy.html";

    @BindView(R2.id.iv_web)
    DGJWebView ivWeb;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy_policy;
    }

    @Override
    protected void setupTitle() {
        setTitle("隐私政策");
    }

    @Override
    protected void start() {
        networkAppAgreement();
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
                    // Only type 1 entries reach loadUrl; every match is loaded in list order.
                    if (1 != agreement.type) {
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

    /**
     * Left empty: this screen registers no listeners of its own.
     */
    @Override
    protected void onListener() {

    }

    @Override
    protected void onInit() {

    }
}
