// Stand-in for GSYVideoPlayer (not served by any registry here): only the members this app calls.
// Fullscreen is a flag on the same player, not a second player in the window.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.shuyu.gsyvideoplayer.listener.LockClickListener;

public abstract class GSYBaseVideoPlayer extends GSYVideoView {

    private boolean mIfCurrentIsFullscreen;
    private int mEnlargeImageRes;
    private int mShrinkImageRes;
    private boolean mNeedLockFull;
    private boolean mLockCurScreen;
    private LockClickListener mLockClickListener;
    private View mLockScreen;

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = Boolean.TRUE.equals(fullFlag);
    }

    public GSYBaseVideoPlayer(Context context) {
        super(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The lock control is the layout's lock_screen view; it shows in fullscreen when the lock is
     * wanted there, and a tap toggles the lock and tells the listener.
     */
    @Override
    protected void init(Context context) {
        super.init(context);
        mLockScreen = findViewById(getResources().getIdentifier("lock_screen", "id", context.getPackageName()));
        mLockScreen.setOnClickListener(v -> {
            mLockCurScreen = !mLockCurScreen;
            v.setSelected(mLockCurScreen);
            if (mLockClickListener != null) {
                mLockClickListener.onClick(v, mLockCurScreen);
            }
        });
    }

    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
        updateLockScreen();
    }

    public void setLockClickListener(LockClickListener lockClickListener) {
        mLockClickListener = lockClickListener;
    }

    public GSYBaseVideoPlayer getCurrentPlayer() {
        return this;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    public void setEnlargeImageRes(int enlargeImageRes) {
        mEnlargeImageRes = enlargeImageRes;
        updateFullscreenImage();
    }

    public void setShrinkImageRes(int shrinkImageRes) {
        mShrinkImageRes = shrinkImageRes;
        updateFullscreenImage();
    }

    /**
     * Toggles the fullscreen flag (a second call leaves fullscreen) and returns this player.
     */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        mIfCurrentIsFullscreen = !mIfCurrentIsFullscreen;
        updateFullscreenImage();
        updateLockScreen();
        if (mVideoAllCallBack != null) {
            if (mIfCurrentIsFullscreen) {
                mVideoAllCallBack.onEnterFullscreen(mUrl, mTitle, this);
            } else {
                mVideoAllCallBack.onQuitFullscreen(mUrl, mTitle, this);
            }
        }
        return this;
    }

    private void updateLockScreen() {
        mLockScreen.setVisibility(mNeedLockFull && mIfCurrentIsFullscreen ? VISIBLE : GONE);
    }

    private void updateFullscreenImage() {
        int res = mIfCurrentIsFullscreen ? mShrinkImageRes : mEnlargeImageRes;
        if (res != 0) {
            getFullscreenButton().setImageResource(res);
        }
    }
}
