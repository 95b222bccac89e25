/*
 * Application subclass that loads ARouter route groups from two fixed generated root classes and
 * then initializes ARouter, all in onCreate. It can also register lifecycle callbacks that keep
 * ActivityCollector's list in step with created and destroyed activities; that tracking takes
 * effect only when registerActivityLife is called.
 */
package com.taltalio.commonsdk.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.manager.ActivityCollector;

import java.util.HashMap;
import java.util.Map;

/**
 * 应用基类：初始化路由，记录活动页面
 */
public class BaseApplication extends Application {
    private static final String TAG = "BaseApplication";

    /**
     * Route roots generated for arouter-api and for the app module ("app"). They are registered
     * by hand because ARouter.init finds roots only by scanning dex files.
     */
    private static final String[] ROUTE_ROOTS = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$app"
    };

    @Override
    public void onCreate() {
        super.onCreate();
        setupRouter();
    }

    private void setupRouter() {
        // Each root is loaded on its own; a missing or failing class is logged and skipped, so the
        // other root still registers.
        for (String rootName : ROUTE_ROOTS) {
            try {
                // A fresh map per root keeps groups from one root from being registered a second
                // time with the next.
                Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
                ((IRouteRoot) Class.forName(rootName).newInstance()).loadInto(groups);
                // The root fills the map with group name to group class; each group class is then
                // instantiated and added to the LogisticsCenter.
                for (Map.Entry<String, Class<? extends IRouteGroup>> group : groups.entrySet()) {
                    LogisticsCenter.addRouteGroupDynamic(group.getKey(), group.getValue().newInstance());
                }
            } catch (Exception e) {
                Log.e(TAG, "setupRouter: " + rootName, e);
            }
        }
        // Runs after the loop, so ARouter is initialized even if every root failed to load.
        ARouter.init(this);
    }

    /**
     * 注册Activity生命周期监听，维护ActivityCollector中的页面列表
     */
    protected void registerActivityLife() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Paired with the removal in onActivityDestroyed, so the collector holds only
                // activities that have not been destroyed.
                ActivityCollector.addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ActivityCollector.removeActivity(activity);
            }
        });
    }
}
