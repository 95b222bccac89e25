/*
 * Describes one image request: URL, target view, placeholder and error resource.
 */
package com.taltalio.commonsdk.image;

import android.widget.ImageView;

public interface ImageConfigCallback {
    String getUrl();

    ImageView getImageView();

    int getPlaceHolder();

    int getError();
}
