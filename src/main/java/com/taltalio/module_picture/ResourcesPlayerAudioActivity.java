package com.taltalio.module_picture;

import android.os.Handler;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.cusView.DGJAudioPlayerView;
import com.taltalio.commonsdk.entity.ETResources;
import com.taltalio.commonsdk.manager.SPManager;
import com.taltalio.commonsdk.util.EmptyUtils;

/**
 * Plays one audio resource, passed in the ARouter extra "course_resources_info", through
 * DGJAudioPlayerView.
 */
@Route(path = "/picture/ResourcesPlayerAudioActivity")
public class ResourcesPlayerAudioActivity extends CommonTitleActivity {
    @BindView(R2.id.iv_audio)
    DGJAudioPlayerView ivAudio;

    @Autowired(name = "course_resources_info")
    ETResources resourcesInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_resources_player_audio;
    }

    @Override
    protected void start() {
        // resourcesInfo and its transcodeFileIdVo are dereferenced directly, so the extra must be
        // present. The URL is the stored base address followed by the transcoded file id.
        String videoAddress = EmptyUtils.ifNullOrEmpty(resourcesInfo.transcodeFileIdVo.transFileId);
        videoAddress = SPManager.getCurrentVideoAddress() + videoAddress;
        ivAudio.setUrl(videoAddress);

        // Runs once, 200 ms after start, on the looper of the thread that called start.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ivAudio.stopAudioAnim();
            }
        }, 200);
    }

    @Override
    protected void setupTitle() {
        setTitle("");
        ivTitleBackButton.setImageResource(R.drawable.ic_back_white);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player view's playback resources when the activity is destroyed.
        ivAudio.releasePlay();
    }

    @Override
    protected void onInit() {

    }

    @Override
    protected void onListener() {

    }
}
