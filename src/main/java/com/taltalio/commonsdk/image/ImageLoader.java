/*
 * Holds one display strategy and forwards each request to it; its package-private methods are used
 * here through ImageManager.
 */
package com.taltalio.commonsdk.image;

import android.content.Context;

import java.util.Objects;

public class ImageLoader {
    private BaseImageLoaderStrategy<ImageConfigImpl> mStrategy = null;

    void displayImage(Context context, ImageConfigImpl imageConfig) {
        // Throws NullPointerException with this message when no strategy has been set.
        Objects.requireNonNull(getLoadImgStrategy(), "you should invoke setLoadImgStrategy first");
        getLoadImgStrategy().displayImage(context, imageConfig);
    }

    void setLoadImgStrategy(BaseImageLoaderStrategy<ImageConfigImpl> strategy) {
        this.mStrategy = strategy;
    }

    BaseImageLoaderStrategy<ImageConfigImpl> getLoadImgStrategy() {
        return this.mStrategy;
    }
}
