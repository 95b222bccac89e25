/*
 * A plain Dialog for a loading indicator, normally built through the nested Builder. The Builder
 * carries a content string and a cancel flag into the DialogLoadStyle theme. onCreate sets the
 * layout, applies the cancel flag to outside touches and looks up the image and status views.
 * onStart calls loadLoading each time the dialog starts.
 */
package com.taltalio.commonsdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltalio.commonsdk.R;

public class LoadingDialog extends Dialog {

    private TextView msg;
    private ImageView picture;
    private Handler handler = new Handler();
    private Context mContext;
    private String mContent;
    /**
     * Only the Builder constructor sets this flag, so dialogs made with the other constructors
     * keep it false and do not cancel on an outside touch.
     */
    private boolean mIsCancel;

    public LoadingDialog(Context context) {
        super(context);
    }

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Values are copied from the Builder at construction, so later Builder changes do not reach
     * this instance.
     */
    public LoadingDialog(Context context, Builder builder) {
        super(context, R.style.DialogLoadStyle);
        mContext = context;
        mContent = builder.content;
        mIsCancel = builder.isCancel;
    }

    protected LoadingDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        // This controls only touches outside the dialog; the back key follows setCancelable
        // separately.
        setCanceledOnTouchOutside(mIsCancel);
        initUnit();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every start, not only the first, so it is repeated each time the dialog is
        // shown again.
        initData();
    }

    private void initUnit() {
        picture = findViewById(R.id.loading_picture);
        msg = findViewById(R.id.loading_status);
    }

    private void initData() {
        loadLoading();
    }

    public void loadLoading(){
    }

    public static class Builder {
        private String content;
        private LoadingDialog loadingDialog;
        /**
         * Builder dialogs cancel on an outside touch unless setCancel(false) is called.
         */
        private boolean isCancel = true;
        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setCancel(boolean isCancel) {
            this.isCancel = isCancel;
            return this;
        }

        public LoadingDialog create() {
            // The first created dialog is cached, so later create or show calls on the same
            // Builder return that same instance and ignore setter changes made afterward.
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(context, this);
            }
            return loadingDialog;
        }

        /**
         * This shows the cached dialog, so calling it again reshows the same instance.
         */
        public LoadingDialog show() {
            LoadingDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
