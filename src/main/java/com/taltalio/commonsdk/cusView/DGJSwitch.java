/*
 * A switch from the LSwitch library with its animation endpoint values overridden: the on value
 * becomes dp_2 pixels, and the off value is the library default reduced by the same amount.
 */
package com.taltalio.commonsdk.cusView;

import android.content.Context;
import android.util.AttributeSet;

import com.liys.lswitch.LSwitch;
import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.util.ResUtils;

public class DGJSwitch extends LSwitch {

    public DGJSwitch(Context context) {
        super(context);
    }

    public DGJSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DGJSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected float getAnimatorValueOn() {
        // dp_2 read as a pixel dimension through ResUtils.
        return ResUtils.parseDimen(R.dimen.dp_2);
    }

    @Override
    protected float getAnimatorValueOff() {
        //修改了mAnimatorValueOn  需要同步修改mAnimatorValueOff
        return super.getAnimatorValueOff() - ResUtils.parseDimen(R.dimen.dp_2);
    }
}
