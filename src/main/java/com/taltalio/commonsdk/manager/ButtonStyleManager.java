/*
 * Switches a TextView between an enabled look and a disabled look in one call. Enabled gives white
 * text, the enabled background, a tinted shadow and a raised elevation. Disabled gives grey text,
 * the disabled background, a transparent shadow and no elevation. The shadow and elevation steps
 * run only on platform levels that support them.
 */
package com.taltalio.commonsdk.manager;

import android.os.Build;
import android.widget.TextView;

import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.util.ResUtils;

/**
 * Description: 按钮可用/不可用样式设置工具类<br>
 */
public class ButtonStyleManager {
    public static void updateButtonStyle(TextView mTvModifySignature, boolean b) {
        if (b) {
            mTvModifySignature.setEnabled(true);
            mTvModifySignature.setTextColor(ResUtils.parseColor(R.color.colorWhite));
            mTvModifySignature.setBackgroundResource(R.drawable.ic_button_enable_background);
            //设置全局阴影
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // setOutlineSpotShadowColor exists only from API 28, so older devices keep their
                // default shadow colour.
                mTvModifySignature.setOutlineSpotShadowColor(ResUtils.parseColor(R.color.colorDB0000_20));
            }
            //设置全局阴影宽度
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Elevation needs API 21 or later. The elevation together with the shadow colour
                // above produces the visible shadow.
                mTvModifySignature.setElevation(ResUtils.parseDimen(R.dimen.dp_5));
            }
        } else {
            mTvModifySignature.setEnabled(false);
            mTvModifySignature.setTextColor(ResUtils.parseColor(R.color.color888888));
            mTvModifySignature.setBackgroundResource(R.drawable.ic_button_unenable_background);
            //设置全局阴影
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                mTvModifySignature.setOutlineSpotShadowColor(ResUtils.parseColor(R.color.colorTransparent));
            }
            //设置全局阴影宽度
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // With zero elevation no shadow is drawn, even on levels where the colour step was
                // skipped.
                mTvModifySignature.setElevation(0f);
            }
        }
    }
}
