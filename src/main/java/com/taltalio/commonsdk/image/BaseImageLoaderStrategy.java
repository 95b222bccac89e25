/*
 * Displays the image a config describes into the config's view.
 */
package com.taltalio.commonsdk.image;

import android.content.Context;

public interface BaseImageLoaderStrategy<T extends ImageConfigCallback> {

    void displayImage(Context context, T config);

}
