package com.taltalio.commonsdk.other;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.errorhandling.OnErrorHandlingCallback;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;

/**
 * The usual error-view handling: the empty view (type 1) shows onEmptyHint, else the message it
 * is given, and goes through
 * onEmptyLayout; the error and fail views (types 0 and 2) call onClickCommon when their reload
 * button is tapped. Other types, such as the first-load view (type 3), are left to subclasses.
 */
public abstract class OnCommonErrorHandlingCallback implements OnErrorHandlingCallback<ETErrorHandlingInfo> {

    @Override
    public void onFail(View view, int layoutType, ETErrorHandlingInfo data) {
        ImageView img = view.findViewById(R.id.iv_img);
        TextView text = view.findViewById(R.id.iv_msg);
        if (layoutType == ErrorHandlingConstant.LAYOUT_EMPTY) {
            if (text != null) {
                String hint = onEmptyHint();
                if (hint == null) {
                    hint = data != null && !TextUtils.isEmpty(data.message) ? data.message : "暂无数据";
                }
                text.setText(hint);
            }
            onEmptyLayout(img, text, data);
        } else if (layoutType == ErrorHandlingConstant.LAYOUT_ERROR || layoutType == ErrorHandlingConstant.LAYOUT_FAIL) {
            View reloadButton = view.findViewById(R.id.iv_reload_button);
            if (reloadButton != null) {
                reloadButton.setOnClickListener(new OnPreventQuickClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        onClickCommon(img, text);
                    }
                });
            }
        }
    }

    /**
     * 失败页重新加载
     */
    protected void onClickCommon(ImageView img, TextView text) {
    }

    /**
     * 空页面，可修改图片与文字
     */
    protected void onEmptyLayout(ImageView img, TextView text, ETErrorHandlingInfo data) {
    }

    /**
     * 空页面文字；null时显示传入的信息
     */
    protected String onEmptyHint() {
        return null;
    }
}
