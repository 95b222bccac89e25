/*
 * Image request config made by Builder, whose getters read straight from the Builder that created
 * it.
 */
package com.taltalio.commonsdk.image;

import android.widget.ImageView;

public class ImageConfigImpl implements ImageConfigCallback {
    /**
     * This is a reference, not a copy, so changing the Builder after build() changes what this
     * config returns.
     */
    private Builder builder;

    public static Builder builder() {
        return new Builder();
    }

    private ImageConfigImpl(Builder builder) {
        this.builder = builder;
    }

    @Override
    public String getUrl() {
        return builder.url;
    }

    @Override
    public ImageView getImageView() {
        return builder.imageView;
    }

    @Override
    public int getPlaceHolder() {
        return builder.placeholder;
    }

    @Override
    public int getError() {
        return builder.error;
    }

    public static class Builder {
        private String url;
        private ImageView imageView;
        private int placeholder;
        private int error;

        /**
         * Defaults are no URL, no view, and 0 for the placeholder and error resources;
         * displayImagePicture leaves the placeholder at this 0.
         */
        public Builder() {
            url = null;
            imageView = null;
            placeholder = 0;
            error = 0;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setImageView(ImageView imageView) {
            this.imageView = imageView;
            return this;
        }

        public Builder setPlaceHolder(int placeholder) {
            this.placeholder = placeholder;
            return this;
        }

        public Builder setError(int error) {
            this.error = error;
            return this;
        }

        /**
         * Each call returns a new config, but all of them share this Builder's current values.
         */
        public ImageConfigImpl build() {
            return new ImageConfigImpl(this);
        }
    }
}
