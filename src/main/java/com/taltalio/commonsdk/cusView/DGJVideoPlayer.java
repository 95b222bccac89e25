/*
 * Extends the GSY standard video player with a custom layout that adds a second start/pause
 * ImageView. Clicks on that button go to the library's clickStartIcon, so both buttons control
 * playback the same way. Each time the library refreshes its start image, updateStartImage updates
 * both buttons from the current state. The library button gets pause, error or play selectors; the
 * extra button shows only a pause icon while playing and a start icon in every other state.
 */
package com.taltalio.commonsdk.cusView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.taltalio.commonsdk.R;

/**
 * 全能类视频播放器
 */
public class DGJVideoPlayer extends StandardGSYVideoPlayer {
    //开始按钮
    private ImageView startAndPauseButton;

    public DGJVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public DGJVideoPlayer(Context context) {
        super(context);
    }

    public DGJVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        // This layout must contain an ImageView with id startAndPause; init looks it up and
        // assigns it to an ImageView field.
        return R.layout.video_player_dgj;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // Looked up after super.init so that the layout from getLayoutId is already in place.
        startAndPauseButton = findViewById(R.id.startAndPause);
        startAndPauseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs the library's own start-button click routine, which toggles playback based
                // on the current state.
                clickStartIcon();
            }
        });
    }

    @Override
    protected void updateStartImage() {
        // The library start button gets its image only when it is an ImageView.
        if (mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
            // Three cases: the pause selector while playing, the error selector on error, and the
            // play selector in any other state.
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageView.setImageResource(R.drawable.video_click_pause_selector);
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                imageView.setImageResource(R.drawable.video_click_error_selector);
            } else {
                imageView.setImageResource(R.drawable.video_click_play_selector);
            }
        }

        // Two looks only: the pause icon while playing, and the start icon for the error state and
        // for every other state.
        if (getCurrentState() == CURRENT_STATE_PLAYING) {
            startAndPauseButton.setImageResource(R.drawable.ic_video_player_pause);
        } else if (getCurrentState() == CURRENT_STATE_ERROR) {
            startAndPauseButton.setImageResource(R.drawable.ic_video_player_start);
        } else {
            startAndPauseButton.setImageResource(R.drawable.ic_video_player_start);
        }
    }
}
