// Stand-in for zhpan BannerViewPager v2 (not served by any registry here): only the members this app calls.
package com.zhpan.bannerview.provider;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Clips a view to a rounded rectangle of its own size.
 */
public class ViewStyleSetter {
    private final View view;

    public ViewStyleSetter(View view) {
        this.view = view;
    }

    public void setRoundRect(final float radius) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        view.setClipToOutline(true);
    }
}
