package com.taltalio.commonsdk.util;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.taltalio.commonsdk.entity.ETResources;
import com.taltalio.commonsdk.entity.ETResourcesPlayer;
import com.taltalio.commonsdk.manager.StartManager;

/**
 * 作业工具
 */
public class HomeworkUtils {

    public static void actionStartAnnexPreviewPage(Fragment fragment, ETResources annex) {
        actionStartAnnexPreviewPage(fragment.getActivity(), annex);
    }

    /**
     * Opens the preview page for a homework annex by its type (see
     * DGJDataUtils.getResIconByAnnexTypeSuffix): 1 file, 2 video, 3 audio, 4 picture. A pdf opens
     * in the document page, other files in the web preview. Other types open nothing.
     */
    public static void actionStartAnnexPreviewPage(Activity activity, ETResources annex) {
        switch (annex.type) {
            case 1:
                ETResourcesPlayer resourcesPlayer = new ETResourcesPlayer();
                resourcesPlayer.resourcesId = annex.fileId;
                resourcesPlayer.resourcesName = annex.fileName;
                if ("pdf".equalsIgnoreCase(annex.suffix)) {
                    resourcesPlayer.resourcesUrl = DGJUrlUtils.parseWtHomeworkPdfUrl(annex.fileId, annex.fileName);
                    StartManager.actionStartResourcesPlayerDoc(resourcesPlayer);
                } else {
                    resourcesPlayer.resourcesUrl = DGJUrlUtils.parseWtHomeworkDocUrl(annex.fileId, annex.fileName);
                    StartManager.actionStartResourcesPlayerWeb(resourcesPlayer);
                }
                break;
            case 2:
            case 3:
                // The players read the file from the transcode record; an annex without one plays
                // its own file.
                if (annex.transcodeFileIdVo == null) {
                    annex.transcodeFileIdVo = new ETResources.ETTranscodeFileId();
                    annex.transcodeFileIdVo.transFileId = annex.fileId;
                }
                if (annex.type == 2) {
                    StartManager.actionStartResourcesPlayerVideo(annex);
                } else {
                    StartManager.actionStartResourcesPlayerAudio(annex);
                }
                break;
            case 4:
                StartManager.actionStartResourcesPlayerPicture(activity, null, DGJUrlUtils.parseImageUrl(annex.fileId, annex.suffix));
                break;
            default:
                break;
        }
    }
}
