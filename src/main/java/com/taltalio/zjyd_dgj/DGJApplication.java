/*
 * Starts up the app's shared services, once per process start. onCreate asks getProcessName for
 * the name of the current process. Only when that name equals the package name does it run the
 * base-class setup and then a fixed chain of singleton initialisers: utilities, the refresh
 * layout, activity lifecycle tracking, database, network, image loading, toast style, error-state
 * layouts and push messaging.
 */
package com.taltalio.zjyd_dgj;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.taltalio.commonsdk.base.BaseApplication;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.cusView.BCRefreshLayout;
import com.taltalio.commonsdk.errorhandling.ErrorHandlingLayoutManager;
import com.taltalio.commonsdk.image.GlideImageLoaderStrategy;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.manager.DaoManager;
import com.taltalio.commonsdk.network.CustomHeaderInterceptor;
import com.taltalio.commonsdk.network.RetrofitManage;

import java.util.List;

public class DGJApplication extends BaseApplication {
    private static final String TAG = "DGJApplication";
    @Override
    public void onCreate() {
        // Only initialise in the main process, not in push or other service processes
        String processName = getProcessName(DGJApplication.this, android.os.Process.myPid());
        // A null name means the process list was unavailable or held no entry for this pid, so no
        // setup runs at all, not even super.onCreate.
        if (processName != null) {
            boolean defaultProcess = processName.equals(this.getPackageName());
            if (defaultProcess) {
                super.onCreate();

                // Utils is initialised before setupToastStyle, which uses the same utility
                // library's ToastUtils.
                Utils.init(this);
                BCRefreshLayout.init();
                registerActivityLife();
                setupDB();
                setupNetwork();
                setupImage();
                setupToastStyle();
                setupErrorHandlingLayout();
                initJpush();
            }
        }


    }


    private void setupDB() {
        DaoManager.getInstance().init(this);
    }


    private void setupErrorHandlingLayout() {
        // Each call maps one ErrorHandlingConstant key to a layout resource, so screens can show
        // empty, error, fail, load or developing states by key.
        ErrorHandlingLayoutManager.getInstance().register(ErrorHandlingConstant.LAYOUT_EMPTY, R.layout.error_handling_empty);
        ErrorHandlingLayoutManager.getInstance().register(ErrorHandlingConstant.LAYOUT_ERROR, R.layout.error_handling_error);
        ErrorHandlingLayoutManager.getInstance().register(ErrorHandlingConstant.LAYOUT_FAIL, R.layout.error_handling_fail);
        ErrorHandlingLayoutManager.getInstance().register(ErrorHandlingConstant.LAYOUT_LOAD, R.layout.first_load_success_view);
        ErrorHandlingLayoutManager.getInstance().register(ErrorHandlingConstant.LAYOUT_DEV, R.layout.developing);
        ErrorHandlingLayoutManager.getInstance().register(ErrorHandlingConstant.LAYOUT_CLASS_EMPTY, R.layout.error_handling_class_empty);
        ErrorHandlingLayoutManager.getInstance().register(ErrorHandlingConstant.LAYOUT_HOMEWORK_LIBRARY, R.layout.error_handling_homework_library_empty);
        ErrorHandlingLayoutManager.getInstance().register(ErrorHandlingConstant.LAYOUT_ZYK_ART_LIST_EMPTY, R.layout.error_handling_zyk_art_empty);
        ErrorHandlingLayoutManager.getInstance().register(ErrorHandlingConstant.LAYOUT_CHAPTER_EMPTY, R.layout.error_handling_chapter_empty);
        ErrorHandlingLayoutManager.getInstance().register(ErrorHandlingConstant.LAYOUT_STUDENT_EMPTY, R.layout.error_handling_student_empty);
    }

    private void setupImage() {
        ImageManager.getInstance()
                .setLoadImgStrategy(new GlideImageLoaderStrategy());
    }

    private void setupNetwork() {
        // Interceptors are added in this order, so the custom header interceptor is registered
        // before the logging one.
        RetrofitManage.getInstance()
                .addInterceptor(new CustomHeaderInterceptor())
                .setSslSocketFactory()
                .useDefaultHostnameVerifier()
                .addLogInterceptor()
        ;
    }

    private void setupToastStyle() {
        // Centres every default toast with zero x and y offset.
        ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
    }

    /**
     * Scans the running app processes for the entry whose pid matches. It returns null if the
     * system gives no list or no entry matches. A secondary process named with a suffix after the
     * package id returns a name that onCreate rejects.
     */
    public String getProcessName(Context context,int pid) {
        ActivityManager am =(ActivityManager)
                context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo>runningApps=
                am.getRunningAppProcesses();
        if (runningApps == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo procInfo :runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return null;
    }


    private void initJpush() {
        // Debug mode follows BuildConfig.DEBUG, which is false here, and is set before init.
        JPushInterface.setDebugMode(BuildConfig.DEBUG);
        JPushInterface.init(this);
        // Logs the push registration id at error level so it shows even with filtered logs.
        Log.e("JPUSH-registrationID",JPushInterface.getRegistrationID(this));
    }
}
