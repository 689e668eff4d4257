/*
 * Plays one media source through a BaseVideoView whose players come from AppExoPlayerFactory as
 * AppExoMediaPlayer instances. Callers first store settings: the cache flag, a LoadControl,
 * RenderersFactory and TrackSelector, then a URL or a ready MediaSource. setUrl turns the URL into
 * a MediaSource right away, using the cache flag as it stands at that call, so setCacheEnable has
 * to come first. setInitOptions later pushes the stored components into the player, and
 * prepareDataSource hands it the stored source. When the video size changes, the view reaches into
 * the owning VideoFragment's binding to loosen the layout constraints for portrait video.
 */
package com.g2.app.ui.custom.video

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import callback.FragmentVideoListener
import com.google.android.exoplayer2.LoadControl
import com.google.android.exoplayer2.RenderersFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.trackselection.TrackSelector
import exo.AppExoMediaPlayer
import exo.AppExoPlayerFactory
import com.google.android.exoplayer2.Player
import player.VideoFragment
import xyz.doikki.videoplayer.exo.ExoMediaSourceHelper
import xyz.doikki.videoplayer.player.BaseVideoView

class ExoVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_FLAG
) : BaseVideoView<AppExoMediaPlayer>(
    context, attrs, defStyleAttr
) {

    /**
     * Lazy, so the helper is fetched only on the first setUrl call, its one use.
     */
    private val mHelper by lazy { ExoMediaSourceHelper.getInstance(context) }

    /**
     * Holds whichever source setUrl or setMediaSource stored last; prepareDataSource reads it.
     */
    private var mediaSource: MediaSource? = null
    /**
     * Read only inside setUrl; changing it afterwards leaves an already built source as it was.
     */
    private var cacheEnabled = false

    /**
     * These three stay null until their setters run, and they are passed on as they are in
     * setInitOptions.
     */
    private var loadControl: LoadControl? = null
    private var renderersFactory: RenderersFactory? = null
    private var trackSelector: TrackSelector? = null

    /**
     * Used only in onVideoSizeChanged, which needs it to be a FragmentVideoListener whose owner is
     * a VideoFragment.
     */
    private var videoListener: Player.Listener? = null

    init {
        // Registers the factory at construction, before any playback call can need a player.
        setPlayerFactory(AppExoPlayerFactory())
    }

    /**
     * 设置 ExoPlayer 事件的监听
     */
    fun setVideoListener(videoListener: Player.Listener) = run { this.videoListener = videoListener }

    /**
     * A player that exists but sits in STATE_PREPARED still returns false here, as do the idle,
     * error and start-abort states.
     */
    override fun isInPlaybackState() = mMediaPlayer != null
            && mCurrentPlayState != STATE_ERROR
            && mCurrentPlayState != STATE_IDLE
            && mCurrentPlayState != STATE_PREPARED
            && mCurrentPlayState != STATE_START_ABORT

    /**
     * The state check comes first, so mMediaPlayer.isPlaying is read only when the player is
     * non-null.
     */
    override fun isPlaying() = isInPlaybackState()
            && mMediaPlayer.isPlaying

    /**
     * 设置ExoMediaPlayer装饰者的外部播放路径
     *
     * @param url given url
     */
    override fun setUrl(url: String) {
        // Delegates with null headers, so both overloads build the source the same way.
        setUrl(url, null)
    }

    override fun setUrl(url: String, headers: MutableMap<String, String>?) {
        // Builds the source only; nothing reaches the player until prepareDataSource runs.
        mediaSource = mHelper.getMediaSource(url, headers, cacheEnabled)
    }

    /**
     * Returns false when neither setUrl nor setMediaSource has stored a source, telling the caller
     * there is nothing to play.
     */
    override fun prepareDataSource(): Boolean {
        mediaSource?.let {
            mMediaPlayer.setMediaSource(it)
            return true
        }
        return false
    }

    /**
     * 设置缓存开关
     *
     * @param cacheEnabled 是否开启缓存 default false
     */
    fun setCacheEnable(cacheEnabled: Boolean) { this.cacheEnabled = cacheEnabled }

    /**
     * 设置LoadControl
     *
     * @param loadControl LoadControl
     */
    fun setLoadControl(loadControl: LoadControl) { this.loadControl = loadControl }

    /**
     * 设置RenderersFactory
     *
     * @param renderersFactory RenderersFactory
     */
    fun setRenderersFactory(renderersFactory: RenderersFactory) {
        this.renderersFactory = renderersFactory
    }

    /**
     * 设置TrackSelector
     *
     * @param trackSelector TrackSelector
     */
    fun setTrackSelector(trackSelector: TrackSelector) {
        this.trackSelector = trackSelector
    }

    override fun setInitOptions() {
        // Runs the base setup first; if mMediaPlayer is null, the stored components are not
        // applied.
        super.setInitOptions()
        mMediaPlayer?.apply {
            setLoadControl(loadControl) // 设置LoadControl
            setRenderersFactory(renderersFactory) // 设置RenderersFactory
            setTrackSelector(trackSelector) // 设置TrackSelector
        }
    }

    /**
     * 设置[MediaSource]
     *
     * @param mediaSource MediaSource
     */
    fun setMediaSource(mediaSource: MediaSource) {
        this.mediaSource = mediaSource
    }

    override fun onCompletion() {
        // Lets the screen turn off again before the completed state is published.
        mPlayerContainer.keepScreenOn = false
        setPlayState(STATE_PLAYBACK_COMPLETED)
    }

    /**
     * 竖向视频时，清除视频画面与按钮的宽高比约束。
     */
    override fun onVideoSizeChanged(width: Int, height: Int) {
        // The base class handles the new size before the layout is adjusted.
        super.onVideoSizeChanged(width, height)
        videoListener?.run {
            with((this as FragmentVideoListener).owner as VideoFragment) {
                // 判断是否为竖向视频
                val isPortraitVideo = height > width
                with(binding!!) {
                    (this.videoView as ExoVideoView).apply {
                        (layoutParams as? ConstraintLayout.LayoutParams)?.run {
                            if (isPortraitVideo) {
                                // An empty ratio removes the ConstraintLayout aspect-ratio
                                // constraint, so the view sizes from its other constraints.
                                this.dimensionRatio = ""
                            }
                        }
                    }

                    (this.button as Button).apply {
                        (layoutParams as? ConstraintLayout.LayoutParams)?.run {
                            if (isPortraitVideo) {
                                this.dimensionRatio = ""
                                // The button also loses its margins, but only in the portrait
                                // case.
                                this.setMargins(0, 0, 0, 0)
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Default style attribute that the generated overload constructors pass on.
         */
        const val DEFAULT_FLAG = 0
    }
}
