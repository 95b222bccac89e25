/*
 * CommonTitleActivity's hooks drive the load. setupTitle names the page from resourcesInfo, and
 * start hands resourcesUrl to a new ParseDocTask. The task reports back through the
 * OnParseDocListener methods here, which show and dismiss the non-cancellable loading dialog. A
 * back press on that dialog leaves the page, and onDestroy cancels any task still held.
 */
package com.taltalio.module_picture;

import android.content.DialogInterface;
import android.util.Log;
import android.view.KeyEvent;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.entity.ETResourcesPlayer;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_picture.async.ParseDocTask;

/**
 * Shows a document, passed in the ARouter extra "course_resources_info", as a PDF that
 * ParseDocTask streams into the PDF view.
 */
@Route(path = "/picture/ResourcesPlayerDocActivity")
public class ResourcesPlayerDocActivity extends CommonTitleActivity implements ParseDocTask.OnParseDocListener {

    private static final String TAG = "ResourcesPlayerDocActivity";

    /**
     * Filled by the ARouter injector before the page starts; setupTitle and start both read it
     * without a null check, so it must be present.
     */
    @Autowired(name = "course_resources_info")
    ETResourcesPlayer resourcesInfo;

    /**
     * Kept so that onDestroy can cancel the load; it is null before start and after destroy.
     */
    private ParseDocTask parseDocTask;

    @Override
    protected void setupTitle() {
        setTitle(EmptyUtils.ifNullOrEmpty(resourcesInfo.resourcesName, "文档查看"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_resources_player_doc;
    }

    @Override
    protected void onInit() {

    }

    @Override
    protected void onListener() {
        // The loading dialog cannot be cancelled, so back on it closes it and leaves the screen.
        getLoadingNoDismissDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only events with repeat count 0 are handled, and the repeats of a held key
                // return false.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    dismissLoadingNoDismiss();
                    finish();
                    // Returning true consumes the key, so the dialog does not handle it further.
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void start() {
        loadPdf(resourcesInfo.resourcesUrl);
    }

    private void loadPdf(String url) {
        Log.d(TAG, "loadPdf: url = " + url);
        // The activity is passed both as the context and as the listener that receives the
        // callbacks below.
        parseDocTask = new ParseDocTask(this, url, null, this);
        // Each call replaces parseDocTask, so onDestroy cancels only the latest task.
        parseDocTask.execute();
    }

    @Override
    protected void onDestroy() {
        if (parseDocTask != null) {
            // Passing true asks for running work to be interrupted; clearing the field afterwards
            // makes the check above skip on any later call.
            parseDocTask.cancel(true);
            parseDocTask = null;
        }
        super.onDestroy();
    }

    @Override
    public void onStartLoad() {
        // Each outcome reported below, complete or error, dismisses this dialog again.
        showLoadingNoDismiss();
    }

    @Override
    public void onLoadComplete(int nbPages) {
        // The page count is not used; finishing the load only hides the dialog.
        dismissLoadingNoDismiss();
    }

    @Override
    public void onError(Throwable t) {
        dismissLoadingNoDismiss();
        // The error is not logged; the user sees a toast and stays on the page with nothing
        // loaded.
        ToastUtils.show("文档加载错误");
    }

    @Override
    public void onPageChange(int currentPage, int pageCount) {

    }
}
