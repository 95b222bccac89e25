package com.taltalio.module_picture;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.cusView.DGJSeekBar;
import com.taltalio.commonsdk.entity.ETResources;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.manager.SPManager;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Older player that drives MediaPlayer directly, with its own seek bar, time labels and GIF
 * animation.
 */
@Deprecated
public class ResourcesPlayerAudioActivityOld extends CommonTitleActivity {
    private static final String TAG = "ResourcesPlayerAudioActivity";

    /**
     * init views var
     */
    @BindView(R2.id.iv_audio_start)
    ImageView ivAudioStart;
    @BindView(R2.id.iv_audio_progress)
    DGJSeekBar ivAudioProgress;
    @BindView(R2.id.iv_audio_max_time)
    TextView ivAudioMaxTime;
    @BindView(R2.id.iv_audio_current_time)
    TextView ivAudioCurrentTime;
    @BindView(R2.id.iv_audio_anim)
    ImageView ivAudioAnim;
    @BindView(R2.id.iv_audio_root)
    RelativeLayout ivAudioRoot;

    @Autowired(name = "course_resources_info")
    ETResources resourcesInfo;

    private boolean isReady = false;
    private MediaPlayer audioMediaPlayer;
    private int GET_AUDIO_PROGRESS = 0x0079;
    /**
     * Progress loop. Each GET_AUDIO_PROGRESS message updates the bar and the current time only
     * while playing, then posts itself again after 500 ms. It stops only when the pending messages
     * are removed on pause, completion, error or destroy.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == GET_AUDIO_PROGRESS) {
                if (null != audioMediaPlayer && audioMediaPlayer.isPlaying()) {
                    int currentPosition = audioMediaPlayer.getCurrentPosition();//进度条当前位置
                    ivAudioProgress.setProgress(currentPosition);
                    ivAudioCurrentTime.setText(formatime(currentPosition));//显示时间
                }
                handler.sendEmptyMessageDelayed(GET_AUDIO_PROGRESS, 500);
            }
            return false;
        }
    });

    @Override
    protected int getLayoutId() {
        return R.layout.activity_resources_player_audio_old;
    }

    @Override
    protected void onInit() {
    }

    @Override
    protected void onListener() {
        ivAudioStart.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Taps are ignored until onPrepared sets isReady, because the player has no
                // prepared source before then.
                if (!isReady) {
                    return;
                }
                //播放暂停
                if (audioMediaPlayer.isPlaying()) {
                    audioMediaPlayer.pause();
                    ivAudioStart.setImageResource(R.drawable.ic_video_player_start);
                    // Removing the pending messages halts the 500 ms loop while paused. Pressing
                    // play posts it again.
                    handler.removeMessages(GET_AUDIO_PROGRESS);
                    stopAudioAnim();
                } else {
                    ivAudioStart.setImageResource(R.drawable.ic_video_player_pause);
                    audioMediaPlayer.start();
                    handler.sendEmptyMessage(GET_AUDIO_PROGRESS);
                    startAudioAnim();
                }
            }
        });
        ivAudioProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The seek runs once when the drag ends, not while dragging. Progress is in
                // milliseconds because the max comes from getDuration.
                Log.d(TAG, "onStopTrackingTouch: " + seekBar.getProgress());
                //拖动结束，调整进度
                audioMediaPlayer.seekTo(seekBar.getProgress());
            }
        });
    }

    @Override
    protected void start() {
        Glide.with(this)
                .asGif()
                .load(R.drawable.ic_audio_anim)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                .into(new ImageViewTarget<GifDrawable>(ivAudioAnim) {
                    @Override
                    protected void setResource(GifDrawable resource) {
                        view.setImageDrawable(resource);
                    }

                    @Override
                    public void onResourceReady(GifDrawable resource, Transition<? super GifDrawable> transition) {
                        super.onResourceReady(resource, transition);
                        if (null == audioMediaPlayer || !audioMediaPlayer.isPlaying()) {
                            resource.stop();
                        }
                    }
                });
        // The GIF should animate only during playback. stopAudioAnim accepts a null drawable,
        // since Glide may not have set the GIF yet.
        stopAudioAnim();

        loadAudio(SPManager.getCurrentVideoAddress() + resourcesInfo.transcodeFileIdVo.transFileId);
    }

    private void stopAudioAnim() {
        GifDrawable gifDrawable = (GifDrawable) ivAudioAnim.getDrawable();
        if (null != gifDrawable) {
            gifDrawable.stop();
        }
    }

    private void startAudioAnim() {
        GifDrawable gifDrawable = (GifDrawable) ivAudioAnim.getDrawable();
        if (null != gifDrawable) {
            gifDrawable.start();
        }
    }

    /**
     * An existing player is reused through reset(). Seeking stays disabled until the new source is
     * prepared.
     */
    private void loadAudio(String path) {
        if (null == audioMediaPlayer) {
            audioMediaPlayer = new MediaPlayer();
        } else {
            audioMediaPlayer.reset();
        }
        isReady = false;
        ivAudioProgress.setTouch(false);
        try {
            audioMediaPlayer.setDataSource(path);
            // Playback starts in onPrepared, not here.
            audioMediaPlayer.prepareAsync(); //prepare之后自动播放
            audioMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    isReady = true;
                    ivAudioProgress.setTouch(true);
                    mediaPlayer.start();
                    startAudioAnim();

                    //获取最大进度
                    Log.d("loadAudio max", "" + audioMediaPlayer.getDuration());
                    // The bar range is the duration in milliseconds, the same unit the progress
                    // loop writes.
                    ivAudioProgress.setMax(audioMediaPlayer.getDuration());
                    ivAudioMaxTime.setText(formatime(audioMediaPlayer.getDuration()));

                    ivAudioStart.setImageResource(R.drawable.ic_video_player_pause);
                    handler.sendEmptyMessage(GET_AUDIO_PROGRESS);
                }
            });

            audioMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    Log.d("loadAudio", "onCompletion: play sound.");
                    ivAudioStart.setImageResource(R.drawable.ic_video_player_start);
                    handler.removeMessages(GET_AUDIO_PROGRESS);
                    stopAudioAnim();
                }
            });

            audioMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                    Log.d("loadAudio", "Play online sound onError: " + i +", " + i1);
                    ivAudioStart.setImageResource(R.drawable.ic_video_player_start);
                    handler.removeMessages(GET_AUDIO_PROGRESS);
                    stopAudioAnim();
                    // Returning false makes MediaPlayer also call the completion listener after
                    // this.
                    return false;
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a millisecond length as minutes and seconds ("mm:ss").
     */
    private String formatime(int length) {
        return String.format(Locale.US, "%02d:%02d", length / 60000, (length / 1000) % 60);//格式为 分：秒
    }

    @Override
    protected void setupTitle() {
        setTitle("");
        ivTitleBackButton.setImageResource(R.drawable.ic_back_white);
    }

    @Override
    protected void onDestroy() {
        // Pending progress messages are removed before release so the loop cannot query a released
        // player.
        if (null != audioMediaPlayer) {
            handler.removeMessages(GET_AUDIO_PROGRESS);
            try {
                audioMediaPlayer.stop();
            } catch (IllegalStateException e) {
                Log.d(TAG, "onDestroy: player not in a stoppable state");
            }
            audioMediaPlayer.release();
        }
        super.onDestroy();
    }
}
