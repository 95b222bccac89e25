/*
 * Static helpers that open the PictureSelector library with a shared Glide image engine and GIF
 * support. Two overloads show an existing media list in full-screen preview from an Activity or a
 * Fragment host. A third opens the image gallery for multiple selection.
 */
package com.taltalio.commonsdk.util;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.other.GlideEngine;

import java.util.List;

public class DGJCommonUtils {
    /**
     * position is the index in localMedias that is shown first. The Fragment overload below builds
     * the same chain, so a change here should be made there too.
     */
    public static void startPicturePreview(Activity activity, int position, List<LocalMedia> localMedias) {
        PictureSelector.create(activity)
                .themeStyle(R.style.picture_default_style)
                .isNotPreviewDownload(true)
                .isGif(true)
                .imageEngine(GlideEngine.createGlideEngine())
                .openExternalPreview(position, localMedias);
    }

    public static void startPicturePreview(Fragment fragment, int position, List<LocalMedia> localMedias) {
        PictureSelector.create(fragment)
                .themeStyle(R.style.picture_default_style)
                .isNotPreviewDownload(true)
                .isGif(true)
                .imageEngine(GlideEngine.createGlideEngine())
                .openExternalPreview(position, localMedias);
    }

    public static void startPictureLibraryPreview(Activity activity, int maxSelectNum) {
        // The picked images come back later through the host's onActivityResult with request code
        // 188, so callers must check for that code there.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(maxSelectNum)
                .isCompress(true) // 是否压缩
                .isGif(true)
                .forResult(188);
    }
}
