// Stand-in for GSYVideoPlayer (not served by any registry here): only the members this app calls.
// Plays with android.media.MediaPlayer and no renderer: the picture is not drawn.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYStateUiListener;

/**
 * Runs one MediaPlayer at a time: startPlayLogic releases any earlier one and builds a new one,
 * and its prepare, error and completion callbacks move mCurrentState. Each change through
 * setStateAndUi shows or hides the thumb, calls the subclass's updateStartImage and tells the
 * state listener. The library's buffering state never occurs here.
 */
public abstract class GSYVideoView extends FrameLayout {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    // Fields set in init (called from the constructor) have no initialisers, so subclasses keep them.
    protected int mCurrentState;
    protected View mStartButton;
    protected String mUrl;
    protected String mTitle;
    protected GSYSampleCallBack mVideoAllCallBack;
    private ImageView mBackButton;
    private TextView mTitleTextView;
    private ImageView mFullscreenButton;
    private View mThumbImageView;
    private MediaPlayer mMediaPlayer;
    private long mSeekOnStart;
    private GSYStateUiListener mGSYStateUiListener;

    public GSYVideoView(Context context) {
        super(context);
        init(context);
    }

    public GSYVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public abstract int getLayoutId();

    protected abstract void updateStartImage();

    /**
     * Inflates getLayoutId() and takes the controls with the ids start, back, title and fullscreen
     * from it; a control the layout lacks is added here.
     */
    protected void init(Context context) {
        View.inflate(context, getLayoutId(), this);
        mStartButton = findByName("start");
        if (mStartButton != null) {
            mStartButton.setOnClickListener(v -> clickStartIcon());
        }
        mBackButton = (ImageView) findOrAdd("back", new ImageView(context), Gravity.TOP | Gravity.START);
        mTitleTextView = (TextView) findOrAdd("title", new TextView(context), Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        mFullscreenButton = (ImageView) findOrAdd("fullscreen", new ImageView(context), Gravity.BOTTOM | Gravity.END);
    }

    private View findByName(String name) {
        // Ids are looked up by name in the app's own resources, so the layout from getLayoutId
        // must use exactly these id names.
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id == 0 ? null : findViewById(id);
    }

    private View findOrAdd(String name, View fallback, int gravity) {
        View view = findByName(name);
        if (view != null) {
            return view;
        }
        addView(fallback, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return fallback;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public void setThumbImageView(View view) {
        if (mThumbImageView != null) {
            removeView(mThumbImageView);
        }
        mThumbImageView = view;
        // Unlike the library, which places the thumb in the layout's thumb container, this stub
        // adds it full size at index 0, behind every other child.
        addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setGSYStateUiListener(GSYStateUiListener listener) {
        mGSYStateUiListener = listener;
    }

    public void setVideoAllCallBack(GSYSampleCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    /**
     * cacheWithPlay is accepted but there is no play cache: the url is always read directly.
     */
    public void setUp(String url, boolean cacheWithPlay, String title) {
        releaseMedia();
        mUrl = url;
        mTitle = title;
        mTitleTextView.setText(title);
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    public void setSeekOnStart(long seekOnStart) {
        mSeekOnStart = seekOnStart;
    }

    public void startPlayLogic() {
        releaseMedia();
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnPreparedListener(mp -> {
            if (mSeekOnStart > 0) {
                mp.seekTo((int) mSeekOnStart);
                mSeekOnStart = 0;
            }
            mp.start();
            setStateAndUi(CURRENT_STATE_PLAYING);
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onPrepared(mUrl, mTitle, this);
            }
        });
        mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
            setStateAndUi(CURRENT_STATE_ERROR);
            return true;
        });
        mMediaPlayer.setOnCompletionListener(mp -> setStateAndUi(CURRENT_STATE_AUTO_COMPLETE));
        try {
            mMediaPlayer.setDataSource(getContext(), Uri.parse(mUrl));
            setStateAndUi(CURRENT_STATE_PREPAREING);
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            setStateAndUi(CURRENT_STATE_ERROR);
        }
    }

    protected void clickStartIcon() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            onVideoResume(false);
        } else if (mCurrentState != CURRENT_STATE_PREPAREING) {
            startPlayLogic();
        }
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            mMediaPlayer.pause();
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    /**
     * The paused MediaPlayer keeps its position, so seek has nothing to restore.
     */
    public void onVideoResume(boolean seek) {
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            mMediaPlayer.start();
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    public void onVideoReset() {
        releaseMedia();
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    public void release() {
        releaseMedia();
        // The state is set directly, so the thumb, the start image and the state listener are not
        // updated.
        mCurrentState = CURRENT_STATE_NORMAL;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public boolean isInPlayingState() {
        return mCurrentState != CURRENT_STATE_NORMAL && mCurrentState != CURRENT_STATE_AUTO_COMPLETE
                && mCurrentState != CURRENT_STATE_ERROR;
    }

    public int getCurrentPositionWhenPlaying() {
        return isPrepared() ? mMediaPlayer.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return isPrepared() ? mMediaPlayer.getDuration() : 0;
    }

    private boolean isPrepared() {
        return mMediaPlayer != null && (mCurrentState == CURRENT_STATE_PLAYING
                || mCurrentState == CURRENT_STATE_PAUSE || mCurrentState == CURRENT_STATE_AUTO_COMPLETE);
    }

    private void setStateAndUi(int state) {
        mCurrentState = state;
        if (mThumbImageView != null) {
            boolean started = state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PAUSE;
            mThumbImageView.setVisibility(started ? GONE : VISIBLE);
        }
        updateStartImage();
        if (mGSYStateUiListener != null) {
            mGSYStateUiListener.onStateChanged(state);
        }
    }

    private void releaseMedia() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
