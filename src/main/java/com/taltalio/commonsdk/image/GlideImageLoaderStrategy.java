/*
 * Resolves the config's URL through EmptyUtils and DGJUrlUtils, then loads it with Glide as a
 * bitmap into the config's ImageView, using its placeholder and error resources.
 */
package com.taltalio.commonsdk.image;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.commonsdk.util.EmptyUtils;

public class GlideImageLoaderStrategy implements BaseImageLoaderStrategy<ImageConfigImpl> {
    /**
     * Created on the first display and reused afterwards; each call sets the disk cache,
     * placeholder and error on it again.
     */
    private RequestOptions requestOptions = null;

    @Override
    public void displayImage(Context context, ImageConfigImpl configImpl) {
        // Without a target view there is nothing to load into, so the request is skipped.
        if (configImpl.getImageView() == null) {
            return;
        }
        if (requestOptions == null) {
            requestOptions = new RequestOptions();
        }

        // The raw URL goes through EmptyUtils.ifNullOrEmpty and then the preview URL conversion
        // before it reaches Glide.
        String asset = analysisPath(configImpl.getUrl());
        String path = DGJUrlUtils.paresImagePreviewUrl(asset);
        loadBitmap(context, configImpl, path);
    }

    private void loadGif(Context context, ImageConfigImpl configImpl, String path) {
        Glide.with(context).asGif().load(path).apply(requestOptions.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(configImpl.getPlaceHolder()).error(configImpl.getError())).into(configImpl.getImageView());
    }

    private void loadNormal(Context context, ImageConfigImpl configImpl, String path) {
        Glide.with(context).load(path).apply(requestOptions.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(configImpl.getPlaceHolder()).error(configImpl.getError())).into(configImpl.getImageView());
    }

    private void loadBitmap(Context context, ImageConfigImpl configImpl, String path) {
        // asBitmap decodes a single frame, so an animated GIF appears still; Glide's AUTOMATIC
        // strategy chooses what to cache on disk.
        Glide.with(context).asBitmap().load(path).apply(requestOptions.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(configImpl.getPlaceHolder()).error(configImpl.getError())).into(configImpl.getImageView());
    }

    private String analysisPath(String path) {
        return EmptyUtils.ifNullOrEmpty(path);
    }
}
