/*
 * Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer (not served): the player
 * view with its controls (start, loading, thumb, top bar, back, fullscreen from the layout's ids), the UI of each
 * state, touch gestures for brightness and volume, and window fullscreen. Only the members the app calls or overrides.
 */
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.g2.app.R;

public abstract class GSYBaseVideoPlayer extends GSYVideoView {
    protected View mStartButton;
    protected View mLoadingProgressBar;
    protected ViewGroup mThumbImageViewLayout;
    protected ViewGroup mTopContainer;
    protected View mBackButton;
    protected ImageView mFullscreenButton;
    protected Dialog mBrightnessDialog;
    protected Dialog mVolumeDialog;
    protected float mBrightnessData = -1f;
    protected int mShrinkImageRes = -1;
    protected int mEnlargeImageRes = -1;
    /** The fullscreen copy while window fullscreen is on. */
    protected GSYBaseVideoPlayer mFullPlayer;
    private GSYBaseVideoPlayer mSmallPlayer;

    private float mDownY;
    private float mDownX;
    private float mDownBrightness;
    private int mDownVolume;
    private boolean mGesture;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        View.inflate(context, getLayoutId(), this);
        mTextureViewGroup = findViewById(R.id.surface_container);
        mStartButton = findViewById(R.id.start);
        mLoadingProgressBar = findViewById(R.id.loading);
        mThumbImageViewLayout = findViewById(R.id.thumb);
        mTopContainer = findViewById(R.id.layout_top);
        mBackButton = findViewById(R.id.back);
        mFullscreenButton = findViewById(R.id.fullscreen);
        if (mStartButton != null) mStartButton.setOnClickListener(v -> clickStartIcon());
        if (mBackButton != null) mBackButton.setOnClickListener(v -> {
            if (mIfCurrentIsFullscreen && mSmallPlayer != null) mSmallPlayer.clearFullscreenLayout();
        });
        if (mFullscreenButton != null) mFullscreenButton.setImageResource(getEnlargeImageRes());
        setOnClickListener(v -> {
            if (mStartButton != null && mStartButton.getVisibility() == VISIBLE) hideAllWidget();
            else setStateAndUi(mCurrentState);
        });
    }

    public abstract int getLayoutId();

    public int getShrinkImageRes() { return mShrinkImageRes; }

    public int getEnlargeImageRes() { return mEnlargeImageRes; }

    public ImageView getFullscreenButton() { return mFullscreenButton; }

    public abstract int getBrightnessLayoutId();

    public abstract int getVolumeLayoutId();

    public abstract int getProgressDialogLayoutId();

    protected abstract void showBrightnessDialog(float percent);

    protected abstract void showVolumeDialog(float deltaY, int volumePercent);

    protected void dismissGestureDialogs() {
        if (mBrightnessDialog != null && mBrightnessDialog.isShowing()) mBrightnessDialog.dismiss();
        if (mVolumeDialog != null && mVolumeDialog.isShowing()) mVolumeDialog.dismiss();
    }

    /** The player on screen: the fullscreen copy while there is one. */
    public GSYBaseVideoPlayer getCurrentPlayer() {
        return mFullPlayer != null ? mFullPlayer : this;
    }

    public void setThumbImageView(View view) {
        if (mThumbImageViewLayout == null) return;
        mThumbImageViewLayout.removeAllViews();
        mThumbImageViewLayout.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) view.setVisibility(visibility);
    }

    protected void clickStartIcon() {
        if (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR
                || mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            if (mUrl != null && !mUrl.isEmpty()) startPlayLogic();
        } else if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            onVideoResume();
        }
    }

    @Override
    protected void setStateAndUi(int state) {
        mCurrentState = state;
        switch (state) {
            case CURRENT_STATE_PREPAREING: changeUiToPreparingShow(); break;
            case CURRENT_STATE_PLAYING: changeUiToPlayingShow(); break;
            case CURRENT_STATE_PLAYING_BUFFERING_START: changeUiToPlayingBufferingShow(); break;
            case CURRENT_STATE_PAUSE: changeUiToPauseShow(); break;
            case CURRENT_STATE_AUTO_COMPLETE: changeUiToCompleteShow(); break;
            case CURRENT_STATE_ERROR: changeUiToError(); break;
            default: changeUiToNormal(); break;
        }
        updateStartImage();
        if (mSmallPlayer != null && mSmallPlayer.mCurrentState != state) mSmallPlayer.mCurrentState = state;
    }

    protected void updateStartImage() {
    }

    protected void changeUiToNormal() {
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
    }

    protected void changeUiToPreparingShow() {
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mLoadingProgressBar, VISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
    }

    protected void changeUiToPlayingShow() {
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
    }

    protected void changeUiToPauseShow() {
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
    }

    protected void changeUiToPlayingBufferingShow() {
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mLoadingProgressBar, VISIBLE);
    }

    protected void changeUiToCompleteShow() {
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
    }

    protected void changeUiToError() {
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
    }

    protected void changeUiToClear() {
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
    }

    protected void changeUiToCompleteClear() {
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
    }

    protected void changeUiToPlayingBufferingClear() {
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mLoadingProgressBar, VISIBLE);
    }

    protected void changeUiToPrepareingClear() {
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
    }

    protected void hideAllWidget() {
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
    }

    /** Brightness follows a vertical drag on the left half, volume on the right half. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Unlike GSYVideoPlayer, whose horizontal drag seeks the video and shows the progress
        // dialog, this stub handles only vertical drags: brightness on the left half, volume on
        // the right.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mGesture = false;
                mDownVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                Activity activity = findActivity(mContext);
                mDownBrightness = activity == null ? 0.5f : activity.getWindow().getAttributes().screenBrightness;
                break;
            case MotionEvent.ACTION_MOVE: {
                float deltaY = mDownY - event.getY();
                if (!mGesture && Math.abs(deltaY) > 40) mGesture = true;
                if (mGesture && getHeight() > 0) {
                    if (mDownX < getWidth() / 2f) {
                        Activity a = findActivity(mContext);
                        if (a != null) a.getWindow().getAttributes().screenBrightness = mDownBrightness;
                        onBrightnessSlide(deltaY / getHeight());
                    } else {
                        int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                        int volume = mDownVolume + (int) (deltaY * 3 * max / getHeight());
                        volume = Math.max(0, Math.min(max, volume));
                        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
                        showVolumeDialog(deltaY, max == 0 ? 0 : volume * 100 / max);
                    }
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dismissGestureDialogs();
                if (mGesture) {
                    mGesture = false;
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    protected void onBrightnessSlide(float percent) {
        Activity activity = findActivity(mContext);
        if (activity == null) return;
        android.view.WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        float base = mDownBrightness <= 0f ? 0.5f : mDownBrightness;
        lp.screenBrightness = Math.max(0.01f, Math.min(1f, base + percent));
        activity.getWindow().setAttributes(lp);
        showBrightnessDialog(lp.screenBrightness);
    }

    /** Copies the video's settings to another player, as fullscreen does both ways. */
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        if (from == null || to == null) return;
        to.mUrl = from.mUrl;
        to.mOriginUrl = from.mOriginUrl;
        to.mTitle = from.mTitle;
        to.mCache = from.mCache;
        to.mSpeed = from.mSpeed;
        to.mVideoAllCallBack = from.mVideoAllCallBack;
        to.mShrinkImageRes = from.mShrinkImageRes;
        to.mEnlargeImageRes = from.mEnlargeImageRes;
    }

    protected void resolveFullVideoShow(Context context, GSYBaseVideoPlayer player, FrameLayout frameLayout) {
        if (player.mFullscreenButton != null) player.mFullscreenButton.setImageResource(player.getShrinkImageRes());
        player.setViewShowState(player.mBackButton, VISIBLE);
    }

    /**
     * Shows a copy of this player over the whole window, taking over the video surface. The copy's back button
     * returns to this player.
     */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // This stub ignores the actionBar and statusBar arguments, while GSYVideoPlayer's
        // startWindowFullscreen hides the action bar and the status bar when those flags ask for
        // it.
        Activity activity = findActivity(context);
        if (activity == null || mFullPlayer != null) return mFullPlayer;
        ViewGroup content = activity.findViewById(android.R.id.content);
        try {
            mFullPlayer = getClass().getConstructor(Context.class).newInstance(activity);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        mFullPlayer.mSmallPlayer = this;
        mFullPlayer.mIfCurrentIsFullscreen = true;
        cloneParams(this, mFullPlayer);
        FrameLayout frame = new FrameLayout(activity);
        frame.setBackgroundColor(0xFF000000);
        frame.addView(mFullPlayer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        content.addView(frame, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        resolveFullVideoShow(activity, mFullPlayer, frame);
        mFullPlayer.addTextureView();
        mFullPlayer.setStateAndUi(mCurrentState);
        return mFullPlayer;
    }

    /** Leaves window fullscreen; false when it was not on. */
    public boolean clearFullscreenLayout() {
        if (mFullPlayer == null) return false;
        GSYBaseVideoPlayer full = mFullPlayer;
        mFullPlayer = null;
        mSpeed = full.mSpeed;
        cloneParams(full, this);
        ViewGroup frame = (ViewGroup) full.getParent();
        if (frame != null && frame.getParent() instanceof ViewGroup) ((ViewGroup) frame.getParent()).removeView(frame);
        if (mTextureView != null && mTextureView.getSurfaceTexture() != null && playerManager() != null) {
            playerManager().setSurface(mSurface);
        }
        setStateAndUi(full.mCurrentState);
        return true;
    }

    protected static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
