/*
 * Process-wide entry point for showing images. Presets build an ImageConfigImpl with fixed
 * placeholder and error resources and pass it to ImageLoader, which hands it to whatever strategy
 * was set. setLoadImgStrategy must be called before any display method, or ImageLoader throws
 * NullPointerException.
 */
package com.taltalio.commonsdk.image;

import android.content.Context;
import android.widget.ImageView;

import com.taltalio.commonsdk.R;

public class ImageManager {

    private ImageLoader imageLoader;

    private ImageManager() {
        imageLoader = new ImageLoader();
    }

    /**
     * The Holder class loads on the first call, so the instance is created lazily and only once,
     * guarded by the JVM's class initialization.
     */
    public static ImageManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Takes a fully custom config; with the Glide strategy, a config without an ImageView is
     * skipped.
     */
    public void displayImage(Context context, ImageConfigImpl imageConfig) {
        imageLoader.displayImage(context, imageConfig);
    }

    public void setLoadImgStrategy(BaseImageLoaderStrategy<ImageConfigImpl> strategy) {
        imageLoader.setLoadImgStrategy(strategy);
    }

    /**
     * This preset and the ones after it, apart from displayImagePicture, use the same resource for
     * placeholder and error, so a failed load looks like one still pending.
     */
    public void displayImageDefault(Context context, String url, ImageView view) {
        ImageConfigImpl configImpl = ImageConfigImpl.builder().setUrl(url).setImageView(view).setPlaceHolder(
                R.drawable.ic_placeholder_1_1).setError(R.drawable.ic_placeholder_1_1).build();
        imageLoader.displayImage(context, configImpl);
    }

    public void displayImage16t9(Context context, String url, ImageView view) {
        ImageConfigImpl configImpl = ImageConfigImpl.builder().setUrl(url).setImageView(view).setPlaceHolder(
                R.drawable.ic_placeholder_16_9).setError(R.drawable.ic_placeholder_16_9).build();
        imageLoader.displayImage(context, configImpl);
    }

    public void displayImage4t3(Context context, String url, ImageView view) {
        ImageConfigImpl configImpl = ImageConfigImpl.builder().setUrl(url).setImageView(view).setPlaceHolder(
                R.drawable.ic_placeholder_4_3).setError(R.drawable.ic_placeholder_4_3).build();
        imageLoader.displayImage(context, configImpl);
    }

    public void displayImageDefaultHeader(Context context, String url, ImageView view) {
        ImageConfigImpl configImpl = ImageConfigImpl.builder().setUrl(url).setImageView(view).setPlaceHolder(
                R.drawable.ic_dgj_default_header).setError(R.drawable.ic_dgj_default_header).build();
        imageLoader.displayImage(context, configImpl);
    }

    /**
     * Uses a color resource rather than a drawable for both placeholder and error.
     */
    public void displayImageDefaultRed(Context context, String url, ImageView view) {
        ImageConfigImpl configImpl = ImageConfigImpl.builder().setUrl(url).setImageView(view).setPlaceHolder(
                R.color.colorFC3F33).setError(R.color.colorFC3F33).build();
        imageLoader.displayImage(context, configImpl);
    }

    public void displayImageDGJ(Context context, String urlImage, ImageView ivDGJImage) {
        imageLoader.displayImage(context, ImageConfigImpl.builder().setUrl(urlImage).setImageView(ivDGJImage)
                .setPlaceHolder(R.drawable.ic_dgj_placeholder_list).setError(R.drawable.ic_dgj_placeholder_list)
                .build());
    }

    public void displayImagePicture(Context context, String path, ImageView imageView) {
        // Only the error image is set; the placeholder stays at the Builder's default of 0.
        ImageConfigImpl.Builder builder = new ImageConfigImpl.Builder().setUrl(path).setImageView(imageView);
        builder.setError(R.drawable.ic_dgj_placeholder_list);
        imageLoader.displayImage(context, builder.build());
    }

    private static class Holder {
        private static ImageManager INSTANCE = new ImageManager();
    }
}
