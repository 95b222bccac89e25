// Stand-in for shizhefei ViewPagerIndicator (not served by any registry here): only the members this app calls.
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * A drawable, at its own size, centred under the selected tab.
 */
public class DrawableBar implements ScrollBar {
    private final Drawable drawable;

    public DrawableBar(Context context, int drawableRes) {
        drawable = ContextCompat.getDrawable(context, drawableRes);
    }

    public Drawable getDrawable() {
        return drawable;
    }
}
