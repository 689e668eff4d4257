/*
 * Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.video.base.GSYVideoView (not served): the playback state
 * machine of the player view. It hands the stream to GSYVideoManager's back end (ExoPlayer) and draws it on a
 * TextureView in the layout's surface_container. Only the members the app calls or overrides.
 */
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;

/**
 * Drives one playback through a state machine that subclasses render by implementing
 * setStateAndUi. setUp only stores the url and resets the state; startPlayLogic asks the shared
 * GSYVideoManager for a new player manager, registers this view as its listener, adds a full-size
 * TextureView to mTextureViewGroup and starts playback in the preparing state. mTextureViewGroup
 * must be set before that call, or no texture is added and nothing is drawn. A surface that
 * appears later is handed to the current manager, and it is detached and released when the texture
 * goes away. Player callbacks move the state: buffering while playing, ready after preparing or
 * buffering, end, and error. Pause and resume act only from the playing and paused states, and the
 * position and duration getters return 0 while there is no manager.
 */
public abstract class GSYVideoView extends FrameLayout implements Player.Listener, TextureView.SurfaceTextureListener {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected Context mContext;
    protected AudioManager mAudioManager;
    protected String mUrl = "";
    protected String mOriginUrl = "";
    protected String mTitle = "";
    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected float mSpeed = 1f;
    protected boolean mIfCurrentIsFullscreen;
    protected boolean mCache;
    /** The caller's callbacks (a plain object here; the app casts it to its own handler). */
    protected Object mVideoAllCallBack;
    protected ViewGroup mTextureViewGroup;
    protected TextureView mTextureView;
    protected Surface mSurface;

    public GSYVideoView(Context context) {
        super(context);
        init(context);
    }

    public GSYVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    protected void init(Context context) {
        mContext = context;
        mAudioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    /** Keeps the stream url; playback starts with startPlayLogic. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mOriginUrl = url;
        mUrl = url;
        mCache = cacheWithPlay;
        mTitle = title;
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    public void setVideoAllCallBack(Object callBack) {
        mVideoAllCallBack = callBack;
    }

    public void startPlayLogic() {
        prepareVideo();
    }

    protected void prepareVideo() {
        IPlayerManager manager = GSYVideoManager.instance().newPlayerManager();
        manager.setListener(this);
        manager.initVideoPlayer(getContext(), mUrl, mSpeed, GSYVideoManager.instance().getNeedMute());
        addTextureView();
        if (mSurface != null) manager.setSurface(mSurface);
        manager.start();
        setStateAndUi(CURRENT_STATE_PREPAREING);
    }

    protected void addTextureView() {
        if (mTextureViewGroup == null) return;
        if (mTextureView != null && mTextureView.getParent() == mTextureViewGroup) return;
        mTextureViewGroup.removeAllViews();
        mTextureView = new TextureView(getContext());
        mTextureView.setSurfaceTextureListener(this);
        mTextureViewGroup.addView(mTextureView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    protected IPlayerManager playerManager() {
        return GSYVideoManager.instance().getPlayerManager();
    }

    public void onVideoPause() {
        IPlayerManager manager = playerManager();
        if (manager != null && mCurrentState == CURRENT_STATE_PLAYING) {
            manager.pause();
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        IPlayerManager manager = playerManager();
        if (manager != null && mCurrentState == CURRENT_STATE_PAUSE) {
            manager.start();
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    public void release() {
        GSYVideoManager.instance().releaseMediaPlayer();
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public float getSpeed() {
        return mSpeed;
    }

    public void setSpeed(float speed) {
        mSpeed = speed;
        IPlayerManager manager = playerManager();
        if (manager != null) manager.setSpeed(speed);
    }

    public long getCurrentPositionWhenPlaying() {
        IPlayerManager manager = playerManager();
        return manager == null ? 0L : manager.getCurrentPosition();
    }

    public long getDuration() {
        IPlayerManager manager = playerManager();
        return manager == null ? 0L : manager.getDuration();
    }

    public void seekTo(long position) {
        IPlayerManager manager = playerManager();
        if (manager != null) manager.seekTo(position);
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    public void setIfCurrentIsFullscreen(boolean fullscreen) {
        mIfCurrentIsFullscreen = fullscreen;
    }

    public Context getActivityContext() {
        return mContext;
    }

    /** Moves to a state and shows the controls that go with it. */
    protected abstract void setStateAndUi(int state);

    // Player.Listener: ExoPlayer's state is mapped onto the player's states.
    @Override
    public void onPlaybackStateChanged(int playbackState) {
        if (playbackState == Player.STATE_BUFFERING) {
            if (mCurrentState == CURRENT_STATE_PLAYING) setStateAndUi(CURRENT_STATE_PLAYING_BUFFERING_START);
        } else if (playbackState == Player.STATE_READY) {
            IPlayerManager manager = playerManager();
            boolean playing = manager != null && manager.isPlaying();
            if (mCurrentState == CURRENT_STATE_PREPAREING || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
                setStateAndUi(playing || mCurrentState == CURRENT_STATE_PREPAREING ? CURRENT_STATE_PLAYING : CURRENT_STATE_PAUSE);
            }
        } else if (playbackState == Player.STATE_ENDED) {
            setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        setStateAndUi(CURRENT_STATE_ERROR);
    }

    // TextureView: the back end draws on the texture while it exists.
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        mSurface = new Surface(surfaceTexture);
        IPlayerManager manager = playerManager();
        if (manager != null) manager.setSurface(mSurface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        IPlayerManager manager = playerManager();
        if (manager != null) manager.setSurface(null);
        if (mSurface != null) mSurface.release();
        mSurface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
