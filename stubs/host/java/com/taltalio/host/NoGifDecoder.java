package com.taltalio.host;

import android.content.res.AssetFileDescriptor;

import java.io.IOException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host stand-in (a Robolectric shadow, registered in robolectric.properties) for the native GIF decoder of
 * pl.droidsonroids.gif, which has no build for the JVM host. The study players' layouts hold a GifImageView
 * (iv_pdf_loading, src loading_large): here the decoder refuses the file, and GifImageView falls back to a
 * plain image.
 */
@Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
public class NoGifDecoder {

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected void __constructor__(AssetFileDescriptor file) throws IOException {
        throw new IOException("no native GIF decoder on the host");
    }
}
