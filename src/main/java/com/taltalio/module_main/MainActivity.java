/*
 * Hosts the main screen: a pager of five tab fragments that cannot be swiped and is switched
 * through a fixed indicator bar. The activity also runs an app-update check and sets up an
 * object-storage client. The onInit hook styles the system bars, builds the tabs and then starts
 * the update check. The start hook requests a storage token; only a successful reply writes the
 * shared bucket name and installs a new OSS client in OssManager. Error and failure replies are
 * ignored, so whatever OssManager held before stays in place.
 */
package com.taltalio.module_main;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.gyf.immersionbar.ImmersionBar;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.viewpager.SViewPager;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.listener.ExceptionHandler;
import com.vector.update_app.listener.IUpdateDialogFragmentListener;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.appUpdate.CusUpdateCallback;
import com.taltalio.commonsdk.appUpdate.UpdateAppHttpUtil;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.consts.Constant;
import com.taltalio.commonsdk.consts.OssConfig;
import com.taltalio.commonsdk.entity.ETCommonIndicatorFragment;
import com.taltalio.commonsdk.entity.ETOssToken;
import com.taltalio.commonsdk.listener.OnTransitionTextImgListener;
import com.taltalio.commonsdk.manager.OssManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.module_main.adapter.MainIndicatorAdapter;
import com.taltalio.module_main.fragment.HomeContainerFragment;
import com.taltalio.module_main.fragment.PersonalCenterFragment;
import com.taltalio.module_main.fragment.QuanZiFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers this activity with ARouter under this path, so other modules can open it by path
 * instead of by class.
 */
@Route(path = "/main/MainActivity")
public class MainActivity extends BaseActivity {

    /**
     * Both view fields are filled by MainActivity_ViewBinding through the R2 ids, so they must
     * stay non-private and are only usable after binding.
     */
    @BindView(R2.id.iv_viewpager)
    SViewPager ivViewpager;
    @BindView(R2.id.iv_indicator)
    FixedIndicatorView ivIndicator;
    private MainIndicatorAdapter indicatorPagerAdapter;
    private IndicatorViewPager indicatorViewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onInit() {
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarDarkIcon(true).navigationBarColor(R.color.colorWhite).transparentStatusBar().init();
        setupIndicatorViewPager();
        checkVersion();
    }

    @Override
    protected void onListener() {
    }

    @Override
    protected void start() {
        networkGetOssInfo();
    }

    private void setupIndicatorViewPager() {
        // The study tab's fragment lives in another module and is fetched by route path; the cast
        // assumes that route resolves to a Fragment.
        Fragment studyCenterFragment = (Fragment) ARouter.getInstance().build("/study/StudyCenterFragment").navigation();
        List<ETCommonIndicatorFragment> tabData = new ArrayList<>();
        // List order fixes each page's index: home 0, find 1, study 2, circle 3, mine 4.
        tabData.add(new ETCommonIndicatorFragment("首页", R.drawable.ic_main_home_select, R.drawable.ic_main_home_un_select, new HomeContainerFragment()));
        tabData.add(new ETCommonIndicatorFragment("发现", R.drawable.ic_main_find_select, R.drawable.ic_main_find_un_select, new QuanZiFragment()));
        tabData.add(new ETCommonIndicatorFragment("学习", R.drawable.ic_main_study_select, R.drawable.ic_main_study_un_select, studyCenterFragment));
        tabData.add(new ETCommonIndicatorFragment("圈子", R.drawable.ic_main_quanzi_select, R.drawable.ic_main_quanzi_un_select, new QuanZiFragment()));
        tabData.add(new ETCommonIndicatorFragment("我的", R.drawable.ic_main_mine_select, R.drawable.ic_main_mine_un_select, new PersonalCenterFragment()));

        // Swiping is disabled, so pages change only when a tab in the indicator is tapped.
        ivViewpager.setCanScroll(false);
        // The offscreen limit is set to the tab count (5), which keeps every page's fragment alive
        // once created, so switching tabs does not rebuild them.
        ivViewpager.setOffscreenPageLimit(tabData.size());
        indicatorPagerAdapter = new MainIndicatorAdapter(this, this.getSupportFragmentManager(), tabData);
        // The adapter must exist before this line, because its icon lists are read here; they are
        // in the same order as tabData, so each tab's selected and unselected images line up.
        ivIndicator.setOnTransitionListener(new OnTransitionTextImgListener().setColor(ContextCompat.getColor(this, R.color.colorFC3F33), ContextCompat.getColor(this, R.color.color333333)).setImage(indicatorPagerAdapter.getTabIcons(), indicatorPagerAdapter.getTabUnIcons()));
        //设置适配器
        indicatorViewPager = new IndicatorViewPager(ivIndicator, ivViewpager);
        // Attaching the adapter last lets IndicatorViewPager create the tab views and pages from
        // the finished tab list.
        indicatorViewPager.setAdapter(indicatorPagerAdapter);
    }


    private void networkGetOssInfo() {
        Api.request(ApiService.getApiGongYong().getOssInfo(), this, null, new OnNetWorkResponse<ETOssToken>() {
            @Override
            public void onSuccess(ETOssToken eTOssToken) {
                // The bucket is stored in a static field so that later uploads elsewhere pick it
                // up.
                OssConfig.BUCKET_NAME = eTOssToken.bucket;
                OssManager.getInstance().setOss(initOSS(eTOssToken));
            }

            @Override
            public void onError(Throwable e, int code, String message) {
            }

            @Override
            public void onFail(int code, String message) {
            }
        });
    }

    /**
     * Creates a fresh client on each call, using temporary STS credentials (access key id, secret
     * and security token) from the token reply and the fixed endpoint.
     */
    public OSS initOSS(ETOssToken eTOssToken) {
        OSSStsTokenCredentialProvider credentialProvider;

        credentialProvider = new OSSStsTokenCredentialProvider(eTOssToken.accessKeyId, eTOssToken.keySecret, eTOssToken.token);

        //开启可以打印error level的日志
        OSSLog.enableLog();
        // The application context is used so the client does not hold a reference to this
        // activity.
        return new OSSClient(getApplicationContext(), OssConfig.ENDPOINT, credentialProvider);
    }


    private void checkVersion() {
        // The path is appended directly to BASE_URL, so BASE_URL must end with a slash.
        String url = Constant.BASE_URL + "api/gongyong/api/v1/appversion";
        new UpdateAppManager
                .Builder()
                .setActivity(this)
                .setHttpManager(new UpdateAppHttpUtil(this))
                .setUpdateUrl(url)
                .handleException(new ExceptionHandler() {
                    @Override
                    public void onException(Exception e) {
                        // Update-check exceptions are only printed; they never reach the user.
                        e.printStackTrace();
                    }
                })
                .setPost(true)
                .setUpdateDialogFragmentListener(new IUpdateDialogFragmentListener() {
                    // Dismissing the update dialog has no further effect.
                    @Override
                    public void onUpdateNotifyDialogCancel(UpdateAppBean updateAppBean) {
                    }
                })
                .build()
                .checkNewApp(new CusUpdateCallback(this, false));
    }
}
