/*
 * Plays one audio URL through a MediaPlayer inside a FrameLayout that shows a GIF, a play/pause
 * button, a seek bar and mm:ss labels for the current and total time. A caller sets the source
 * with setUrl. Then startPlay, or a tap on the button, runs prepareAsync the first time, and
 * start() runs once onPrepared fires; later calls resume directly. While playing, a Handler
 * message loop copies the player position into the seek bar and label every 500 ms. Completion,
 * errors and pauses all go through error(), which restores the play icon, cancels the loop and
 * freezes the GIF.
 */
package com.taltalio.commonsdk.cusView;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * 自定义音频播放器View
 */
public class DGJAudioPlayerView extends FrameLayout {
    private final static String TAG = "DGJAudioPlayerView";

    // 控件
    private ImageView ivAudioAnim;
    // 当前进度
    private TextView ivAudioCurrentTime;
    // 总时长
    private TextView ivAudioMaxTime;
    // 播放时长
    private DGJSeekBar ivAudioProgress;
    // 暂停/播放
    private ImageView ivAudioStart;
    // 播放器
    private MediaPlayer mediaPlayer;
    // 是否准备好
    private boolean isPrepared = false;
    /**
     * The what-code of the progress-poll message; error() cancels the loop by removing messages
     * with this code.
     */
    private final int GET_AUDIO_PROGRESS = 121;
    /**
     * True from a successful prepareAsync until onPrepared; while it is set, button taps are
     * ignored so preparation is not started a second time.
     */
    private boolean preparedIng = false;

    /**
     * The Handler binds to the looper of the thread that constructs the view, so the callback can
     * touch the views.
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message message) {
            if (message.what == GET_AUDIO_PROGRESS) {
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    // The position is in milliseconds, and onPrepared set the seek bar maximum to
                    // the duration in milliseconds, so the value maps straight onto the bar.
                    int currentPosition = mediaPlayer.getCurrentPosition();
                    ivAudioProgress.setProgress(currentPosition);
                    ivAudioCurrentTime.setText(formatTime(currentPosition));
                }
                // It reschedules itself whether or not audio is playing; only removeMessages in
                // error() ends the loop.
                handler.sendEmptyMessageDelayed(GET_AUDIO_PROGRESS, 500);
            }
            return false;
        }
    });

    /**
     * 时间格式化
     *
     * @param time
     */
    private String formatTime(int time) {
        // The millisecond count is treated as an instant after the epoch and formatted in UTC, so
        // no zone offset is added; minutes wrap past an hour, e.g. 3,725,000 ms (1 h 2 min 5 s)
        // prints "02:05".
        Date date = new Date(time);
        SimpleDateFormat dateFormat = new SimpleDateFormat("mm:ss");
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return dateFormat.format(date);
    }

    public DGJAudioPlayerView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public DGJAudioPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DGJAudioPlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 初始化
     */
    private void init(Context context) {
        inflate(context, R.layout.dgj_player_audio, this);
        ivAudioAnim = findViewById(R.id.iv_audio_anim);
        ivAudioStart = findViewById(R.id.iv_audio_start);
        ivAudioCurrentTime = findViewById(R.id.iv_audio_current_time);
        ivAudioProgress = findViewById(R.id.iv_audio_progress);
        ivAudioMaxTime = findViewById(R.id.iv_audio_max_time);


        // The GIF loads asynchronously, so the drawable can be null until it arrives; the
        // animation methods below cast it to GifDrawable, which relies on this asGif load.
        Glide.with(context)
                .asGif()
                .load(R.drawable.ic_audio_anim)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                .into(ivAudioAnim);

        // Must run after the findViewById calls, because the listeners it installs use those
        // views.
        setupMediaPlayer();
    }

    /**
     * 初始化资源
     */
    public void setupMediaPlayer() {
        // Replaces any previous player reference with a fresh one in the Idle state and registers
        // all listeners on it.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Clears the preparing flag, enables seeking, sizes the bar and total label from
                // the duration, then starts playback without another tap.
                preparedIng = false;
                isPrepared = true;
                ivAudioProgress.setTouch(true);
                ivAudioProgress.setMax(mp.getDuration());
                ivAudioMaxTime.setText(formatTime(mp.getDuration()));
                start();
            }
        });

        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Completion reuses the pause UI reset; the player stays prepared, so the next
                // startPlay calls start(), which MediaPlayer replays from the beginning.
                error();
            }
        });

        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                error();
                // Returning false makes MediaPlayer also call the completion listener, so error()
                // runs a second time; it only resets the UI.
                return false;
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
                // Seeks only when the thumb is released, not while dragging; the progress is
                // already in milliseconds.
                mediaPlayer.seekTo(seekBar.getProgress());
            }
        });

        ivAudioStart.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (preparedIng)
                    return;

                // Toggles: pause while playing, otherwise prepare or resume through startPlay.
                if (mediaPlayer.isPlaying()) {
                    pausePlay();
                } else {
                    startPlay();
                }
            }
        });
    }

    /**
     * 点击停止: 背景  和  音频动画
     */
    public void stopAudioAnim() {
        // 控件有可能为空
        if (ivAudioAnim == null)
            return;

        // Glide 获取本地的 gif
        GifDrawable drawable = (GifDrawable) ivAudioAnim.getDrawable();
        // 判空
        if (drawable != null) {
            drawable.stop();
        }
    }

    /**
     * 点击开始: 背景  和  音频动画
     */
    public void startAudioAnim() {
        // 控件有可能为空
        if (ivAudioAnim == null)
            return;

        // Glide 获取本地的 gif
        GifDrawable drawable = (GifDrawable) ivAudioAnim.getDrawable();
        drawable.start();
    }

    /**
     * 开始播放
     */
    private void start() {
        ivAudioStart.setImageResource(R.drawable.ic_video_player_pause);
        mediaPlayer.start();
        // Sending with no delay gives an immediate first update; the handler then repeats every
        // 500 ms.
        handler.sendEmptyMessage(GET_AUDIO_PROGRESS);
        startAudioAnim();
    }

    /**
     * 暂停播放
     */
    private void pause() {
        // Resets the icon, poll loop and GIF first, then pauses the player.
        error();
        mediaPlayer.pause();
    }

    /**
     * 恢复未播放状态的界面并停止进度更新
     */
    private void error() {
        ivAudioStart.setImageResource(R.drawable.ic_video_player_start);
        handler.removeMessages(GET_AUDIO_PROGRESS);
        stopAudioAnim();
    }


    /**
     * 初始化音频Url
     *
     * @param url
     */
    public void setUrl(String url) {
        // reset returns the player to Idle so setDataSource is allowed; clearing both flags makes
        // the next startPlay prepare again, and seeking stays disabled until onPrepared.
        mediaPlayer.reset();
        isPrepared = false;
        preparedIng = false;
        ivAudioProgress.setTouch(false);
        try {
            mediaPlayer.setDataSource(url);
        } catch (IOException e) {
            // On IOException only the stack trace is printed, and the player is left without a
            // source.
            e.printStackTrace();
        }
    }

    /**
     * 开始播放
     */
    public void startPlay() {
        if (!isPrepared) {
            //异步准备
            try {
                mediaPlayer.prepareAsync();
                // The flag is set only if prepareAsync returned without throwing.
                preparedIng = true;
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        } else {
            //继续播放
            start();
        }
    }

    /**
     * 暂停播放
     */
    public void pausePlay() {
        // pause is skipped when not playing, so the UI and player are left as they are.
        if (mediaPlayer.isPlaying()) {
            pause();
        }
    }

    /**
     * 重置播放
     */
    public void resetPlay() {

        if (mediaPlayer != null) {
            // Clearing isPrepared means the next play prepares again, but after reset a new setUrl
            // is needed first, because reset drops the data source.
            isPrepared = false;
            ivAudioProgress.setProgress(0);
            ivAudioCurrentTime.setText(formatTime(0));
            ivAudioMaxTime.setText(formatTime(0));
            pause();
            mediaPlayer.stop();
            mediaPlayer.reset();
        }
    }

    /**
     * 释放播放
     */
    public void releasePlay() {
        if (mediaPlayer != null) {
            pause();
            mediaPlayer.stop();
            // After release the field still refers to the released player, so setupMediaPlayer
            // must run again before any other call uses it.
            mediaPlayer.release();
        }
    }
}
