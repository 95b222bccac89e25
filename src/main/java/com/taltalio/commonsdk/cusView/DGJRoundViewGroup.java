/*
 * A RelativeLayout that each constructor styles as a rounded rectangle with the dp_5 corner
 * radius, through the banner library's ViewStyleSetter.
 */
package com.taltalio.commonsdk.cusView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.taltalio.commonsdk.R;
import com.zhpan.bannerview.provider.ViewStyleSetter;

public class DGJRoundViewGroup extends RelativeLayout {

    public DGJRoundViewGroup(Context context) {
        super(context);
        init();
    }

    public DGJRoundViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DGJRoundViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // getDimension returns the dp_5 value already converted to pixels for the current density.
        new ViewStyleSetter(this).setRoundRect(getResources().getDimension(R.dimen.dp_5));
    }

}
