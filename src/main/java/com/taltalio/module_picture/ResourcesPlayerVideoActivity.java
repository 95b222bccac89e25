/*
 * Plays one course video resource, with an optional fullscreen mode. getLayoutId keeps the screen
 * awake, onInit styles the status bar and sets up the player through onInitVideo, and start()
 * builds the stream URL and passes it to loadVideo. The isPlay flag is set only when the player
 * reports it is prepared. It decides both whether loadVideo starts playback and whether onDestroy
 * releases the player. orientationUtils stays disabled until that same callback and follows the
 * lock button after it, while pause and resume go to whichever player getCurrentPlayer returns.
 */
package com.taltalio.module_picture;

import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.BarUtils;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYStateUiListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.cusView.DGJVideoPlayer;
import com.taltalio.commonsdk.entity.ETResources;
import com.taltalio.commonsdk.manager.SPManager;
import com.taltalio.commonsdk.util.EmptyUtils;

import io.reactivex.rxjava3.disposables.Disposable;

@Route(path = "/picture/ResourcesPlayerVideoActivity")
public class ResourcesPlayerVideoActivity extends BaseActivity {

    private static final String TAG = "VideoPlayerActivity";
    @BindView(R2.id.iv_video)
    DGJVideoPlayer ivVideo;
    @Autowired(name = "course_resources_info")
    ETResources resourcesInfo;
    /**
     * Becomes true only in onPrepared and is never reset, so it records that a video has been
     * prepared at least once.
     */
    private boolean isPlay;
    private OrientationUtils orientationUtils;
    private GSYStateUiListener gsyStateUiListener;
    private Disposable disposableProgressTimer;

    @Override
    protected int getLayoutId() {
        // Both window flags are added here, before the layout id is returned, so the screen is
        // turned on and kept on while this activity is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        return R.layout.activity_resources_player_video;
    }

    @Override
    protected void onInit() {
        BarUtils.setStatusBarLightMode(this, true);
        BarUtils.transparentStatusBar(this);
        onInitVideo();
    }

    @Override
    protected void onListener() {

    }

    @Override
    protected void start() {
        // The URL is the stored base address followed directly by the transcoded file id, with no
        // separator added; a null resourcesInfo or transcodeFileIdVo throws NullPointerException
        // here.
        loadVideo(SPManager.getCurrentVideoAddress() + resourcesInfo.transcodeFileIdVo.transFileId);
    }

    private void onInitVideo() {
        // A player already in a playing state is reset before it is set up again.
        if (ivVideo.isInPlayingState()) {
            ivVideo.getCurrentPlayer().onVideoReset();
        }

        gsyStateUiListener = new GSYStateUiListener() {
            @Override
            public void onStateChanged(int state) {
                Log.d(TAG, "播放状态: " + state);
            }
        };

        ivVideo.setEnlargeImageRes(R.drawable.ic_video_player_fd);
        ivVideo.setShrinkImageRes(R.drawable.ic_video_player_sx);
        ivVideo.getBackButton().setVisibility(View.GONE);
        ivVideo.getTitleTextView().setVisibility(View.INVISIBLE);

        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // Created disabled so rotation does not follow the device until onPrepared turns it on.
        orientationUtils = new OrientationUtils(this, ivVideo);
        orientationUtils.setEnable(false);

        new GSYVideoOptionBuilder()
                .setThumbImageView(imageView)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setCacheWithPlay(false)
                .setGSYStateUiListener(gsyStateUiListener)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(final String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // Rotation handling starts only once the video is prepared, and setting
                        // isPlay here lets later loadVideo calls start playback and lets onDestroy
                        // release the player.
                        orientationUtils.setEnable(true);
                        isPlay = true;
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... object) {
                        ivVideo.getTitleTextView().setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onQuitFullscreen(final String url, Object... objects) {
                        ivVideo.getTitleTextView().setVisibility(View.INVISIBLE);
                        if (orientationUtils != null) {
                            // Leaving fullscreen returns the screen to portrait when
                            // orientationUtils exists.
                            orientationUtils.backToProtVideo();
                        }
                    }

                    @Override
                    public void onTouchScreenSeekPosition(final String url, Object... objects) {
                        Log.d(TAG, "onTouchScreenSeekPosition: 当前播放进度 = " + ivVideo.getCurrentPositionWhenPlaying() / 1000 + "总进度 = " + ivVideo.getDuration() / 1000);
                    }
                })
                .setLockClickListener(new LockClickListener() {
                    @Override
                    public void onClick(View view, boolean lock) {
                        if (orientationUtils != null) {
                            // Locking the screen turns orientation handling off, and unlocking
                            // turns it back on.
                            orientationUtils.setEnable(!lock);
                        }
                    }
                })
                .build(ivVideo);
        ivVideo.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fullscreen button is ignored in these player states unless already fullscreen
                if (ivVideo.getCurrentState() == 1 && !ivVideo.isIfCurrentIsFullscreen()) {
                    return;
                }
                if (ivVideo.getCurrentState() == 7 && !ivVideo.isIfCurrentIsFullscreen()) {
                    return;
                }

                // Orientation is resolved before the fullscreen window opens, and the state
                // listener is attached again to the player returned for fullscreen so its state
                // changes are logged too.
                orientationUtils.resolveByClick();
                ivVideo.startWindowFullscreen(ResourcesPlayerVideoActivity.this, true, true)
                        .setGSYStateUiListener(gsyStateUiListener);
            }
        });
    }

    @Override
    protected void onPause() {
        ivVideo.getCurrentPlayer().onVideoPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        ivVideo.getCurrentPlayer().onVideoResume(false);
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Release runs only after a prepare callback, so a player that was never prepared is not
        // released here.
        if (isPlay) {
            ivVideo.getCurrentPlayer().release();
        }
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }

    private void loadVideo(String url) {
        ivVideo.setUp(url, true, EmptyUtils.ifNullOrEmpty(resourcesInfo.resourceName));
        // On the first call from start(), isPlay is still false, so only setUp runs and
        // startPlayLogic is skipped.
        if (isPlay) ivVideo.startPlayLogic();
    }

}
