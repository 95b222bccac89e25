/*
 * Adapts the update library's callback to this app's version check. parseJson turns the server's
 * JSON into an UpdateAppBean, deciding "Yes" or "No" by comparing the server version code with the
 * installed app's. hasNewApp opens the library's update dialog, and noNewApp shows a toast only
 * when the constructor flag asks for one.
 */
package com.taltalio.commonsdk.appUpdate;

import android.content.Context;
import android.widget.Toast;

import com.blankj.utilcode.util.AppUtils;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class CusUpdateCallback extends UpdateCallback {
    private Context context;
    /**
     * When false, noNewApp does nothing visible.
     */
    private boolean isShowNoNewApp;

    public CusUpdateCallback(Context context, boolean isShowNoNewApp) {
        this.context = context;
        this.isShowNoNewApp = isShowNoNewApp;
    }

    /**
     * 解析json,自定义协议
     *
     * @param json 服务器返回的json
     * @return UpdateAppBean
     */
    @Override
    protected UpdateAppBean parseJson(String json) {
        UpdateAppBean updateAppBean = new UpdateAppBean();
        try {
            JSONObject jsonObject = new JSONObject(json);
            int appVersionCode = jsonObject.optInt("versionCode");
            // Example: a server versionCode of 12 against an installed 11 gives "Yes"; 11 or lower
            // gives "No". A missing versionCode reads as 0 through optInt, so the result is "No".
            String update = Integer.valueOf(appVersionCode).intValue() > AppUtils.getAppVersionCode() ? "Yes" : "No";
            // Only an isLastForce of exactly 1 marks the update as forced; any other value, or no
            // field at all, leaves it optional.
            boolean isforceUpdate = jsonObject.optInt("isLastForce") == 1 ? true : false;
            updateAppBean
                    //（必须）是否更新Yes,No
                    .setUpdate(update)
                    //（必须）新版本号，
                    .setNewVersion(appVersionCode + "")
                    //（必须）下载地址
                    .setApkFileUrl(jsonObject.optString("updateUrl"))
                    //（必须）更新内容
                    .setUpdateLog(jsonObject.optString("updateInfo"))
                    //是否强制更新，可以不设置
                    .setConstraint(isforceUpdate);

        } catch (JSONException e) {
            // Only the JSONObject constructor throws here, so on malformed JSON the exception is
            // just logged and an empty bean with no fields set is returned.
            e.printStackTrace();
        }

        return updateAppBean;
    }

    @Override
    protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
        //有新的版本
        updateAppManager.showDialogFragment();
    }

    /**
     * 网络请求之前
     */
    @Override
    public void onBefore() {
    }

    /**
     * 网路请求之后
     */
    @Override
    public void onAfter() {
    }

    /**
     * 没有新版本
     */
    @Override
    public void noNewApp(String error) {
        // The error text from the library is not shown.
        if (isShowNoNewApp) Toast.makeText(context, "没有新版本", Toast.LENGTH_SHORT).show();
    }
}
