/*
 * A video player view built on GSYVideoPlayer's standard player that adds mute, playback-speed and
 * 15-second seek controls and supplies its own layouts and icons. init finds the added views,
 * restores the saved speed and mute state, builds one radio button per PlaybackSpeed and wires the
 * click handlers. The changeUiTo* overrides then show or hide the control container and seek
 * buttons after the base class has set its own widgets. Speed choices go through setSpeed, which
 * also saves the speed to preferences, and mute changes update both the muted field and the shared
 * GSYVideoManager. For the fullscreen copy, cloneParams carries the mute state across,
 * resolveFullVideoShow enlarges the buttons, and setButtonBlur acts on currentPlayer so it reaches
 * that copy.
 */
package com.g2.app.ui.video

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.RenderEffect
import android.graphics.Shader
import android.graphics.Typeface
import android.media.AudioManager
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.content.edit
import androidx.core.view.children
import com.g2.app.App
import com.g2.app.R
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView
import app.util.ViewUtils
import app.util.dp
import speed.PlaybackSpeed
import app.reader.callbacks.ChoiceDialogFragment
import video.DialogHelper
import prefs.PreferenceUtils
import prefs.PreferenceDelegate
import resource.ResourceUtils
import com.shuyu.gsyvideoplayer.GSYVideoManager as VideoManager
import android.widget.RelativeLayout.LayoutParams as ChildLayoutParams

class CustomVideoPlayer : StandardGSYVideoPlayer {

    /**
     * Set only when showBrightnessDialog first builds its dialog, and only if the inflated layout
     * has the progress bar; null before that.
     */
    private var brightnessProgress: ProgressBar? = null

    /**
     * Shown and hidden by every changeUiTo* override and by hideAllWidget, in step with the base
     * class's widgets.
     */
    private var controlContainer: ViewGroup? = null
    private var brightnessIcon: ImageView? = null
    private var muteIcon: ImageView? = null
    private var speedButton: Button? = null
    private var speedGroup: RadioGroup? = null
    private var forwardButton: ImageView? = null
    private var rewindButton: ImageView? = null

    /**
     * True while player audio is muted. init sets it from stream volume and preference, the volume
     * gesture and mute handlers change it, and cloneParams copies it to the fullscreen player.
     */
    var muted = false

    fun updateMuteIcon() {
        muteIcon?.setImageResource(if (muted) R.drawable.ic_volume_mute else R.drawable.ic_volume_on)
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun init(context: Context?) {
        super.init(context)

        controlContainer = findViewById<ViewGroup>(R.id.control_container)
        muteIcon = findViewById<ImageView>(R.id.mute_icon)
        speedButton = findViewById<Button>(R.id.speed_btn)
        speedGroup = findViewById<RadioGroup>(R.id.speed_radio_group)
        forwardButton = findViewById<ImageView>(R.id.forward_btn)
        rewindButton = findViewById<ImageView>(R.id.rewind_btn)

        // Reads the saved speed under pref_video_speed, falling back to the player's current
        // speed, and applies it before the button label is set from the resulting speed.
        val videoSpeed by PreferenceDelegate("pref_video_speed", speed)
        setSpeed(videoSpeed)
        setSpeedText(PlaybackSpeed.toPlaybackSpeed(speed))

        // Each button's id is its index in PlaybackSpeed.speeds, so a checked id maps straight
        // back to a speed: the third speed gets id 2 and selecting it applies speeds[2].
        PlaybackSpeed.speeds.forEachIndexed { index, speed ->
            speedGroup?.addView(RadioButton(getContext()).apply {
                layoutParams = RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    setMargins(0, 0, 0, dp(20))
                }
                minimumHeight = dp(45)
                // Removing the button drawable hides the radio circle, so each choice shows only
                // its bold label.
                buttonDrawable = null
                setTextColor(ResourceUtils.getColor(context, R.color.toolbar_text_btn_color))
                textSize = 16F
                setTypeface(null, Typeface.BOLD)
                text = speed.label
                id = index
            })
        }


        // RadioGroup reports -1 when the check is cleared, which is ignored; a real choice applies
        // the speed, closes the panel and removes the blur. selectSpeedIndex in the companion
        // repeats these steps.
        speedGroup?.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId >= 0) {
                setSpeed(PlaybackSpeed.speeds[checkedId])
                setViewShowState(speedGroup, GONE)
                setButtonBlur(false)
            }
        }

        // Tapping the speed that is already checked fires no checked-change event, so each
        // button's own click also closes the panel and clears the blur.
        speedGroup?.children?.forEach { ViewUtils.setOnClick(it as RadioButton, ::hideSpeedPanel) }

        // --- Mute state sync ---
        val streamVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        val isMute by PreferenceDelegate("pref_video_mute", false)
        // The player starts muted if the music stream is at zero or the saved preference says so;
        // for example volume 0 with the preference false still gives muted = true.
        muted = streamVolume <= 0 || isMute

        updateMuteIcon()

        // The mute click keeps its choice in pref_video_mute (CustomVideoPlayerActions kind 0).
        muteIcon?.let { ViewUtils.setOnClick(it) { v -> video.CustomVideoPlayerActions(this, 0)(v) } }

        // --- Speed button ---
        speedButton?.let { ViewUtils.setOnClick(it, ::onSpeedClick) }

        // --- Seek buttons ---
        forwardButton?.let { ViewUtils.setOnClick(it, ::onForwardClick) }
        rewindButton?.let { ViewUtils.setOnClick(it, ::onRewindClick) }
    }

    override fun getLayoutId(): Int = R.layout.video_layout_custom

    /**
     * -1 means no custom image was set, so the app's own fullscreen-exit drawable is used.
     */
    override fun getShrinkImageRes(): Int =
        if (mShrinkImageRes == -1) R.drawable.ic_fullscreen_exit else mShrinkImageRes

    override fun getEnlargeImageRes(): Int =
        if (mEnlargeImageRes == -1) R.drawable.ic_fullscreen else mEnlargeImageRes

    override fun getBrightnessLayoutId(): Int = R.layout.video_brightness

    private fun getBrightProgressId(): Int = R.id.brightness_progressbar

    override fun getVolumeLayoutId(): Int = R.layout.video_volume_dialog

    override fun getProgressDialogLayoutId(): Int = R.layout.video_progress_dialog

    /**
     * Picks the start icon from the current state: pause while playing, retry on error, replay
     * after completion, play otherwise. Nothing changes if the start button is not an ImageView.
     */
    override fun updateStartImage() {
        val startButton = mStartButton
        if (startButton is ImageView) {
            val imageView = startButton as ImageView
            if (currentState == GSYVideoView.CURRENT_STATE_PLAYING) {
                imageView.setImageResource(R.drawable.ic_pause_24)
            } else if (currentState == GSYVideoView.CURRENT_STATE_ERROR) {
                imageView.setImageResource(R.drawable.ic_error_retry)
            } else if (currentState == GSYVideoView.CURRENT_STATE_AUTO_COMPLETE) {
                imageView.setImageResource(R.drawable.ic_replay_24)
            } else {
                imageView.setImageResource(R.drawable.ic_play_24)
            }
        }
    }

    /**
     * player is the player being shown fullscreen. Its start button, loading spinner and seek
     * buttons are enlarged to 52dp and the seek buttons get 120dp margins. Only RelativeLayout
     * params are changed; views with other params keep their size.
     */
    override fun resolveFullVideoShow(context: Context?, player: GSYBaseVideoPlayer?, frameLayout: FrameLayout?) {
        super.resolveFullVideoShow(context, player, frameLayout)

        (player as? CustomVideoPlayer)?.run {
            mStartButton?.layoutParams?.let {
                if (it is ChildLayoutParams) {
                    it.width = dp(52)
                    it.height = dp(52)
                }
            }
            mLoadingProgressBar?.layoutParams?.let {
                if (it is ChildLayoutParams) {
                    it.width = dp(52)
                    it.height = dp(52)
                }
            }
            forwardButton?.layoutParams?.let {
                if (it is ChildLayoutParams) {
                    it.width = dp(52)
                    it.height = dp(52)
                    it.marginEnd = dp(120)
                }
            }
            rewindButton?.layoutParams?.let {
                if (it is ChildLayoutParams) {
                    it.width = dp(52)
                    it.height = dp(52)
                    it.marginStart = dp(120)
                }
            }
            muteIcon?.layoutParams?.let {
                if (it is ChildLayoutParams) {
                    it.marginEnd = dp(15)
                }
            }
        }
    }

    /**
     * The dialog is built once and reused. Its window flags keep it from taking focus or touches,
     * so the brightness drag keeps reaching the player, and it is sized to the player and placed
     * at the player's on-screen position.
     */
    override fun showBrightnessDialog(percent: Float) {
        if (mBrightnessDialog == null) {

            val localView = LayoutInflater.from(activityContext).inflate(brightnessLayoutId, null)
            if (localView.findViewById<View>(getBrightProgressId()) != null) {
                brightnessProgress = localView.findViewById<ProgressBar>(getBrightProgressId())
            }
            if (localView.findViewById<View>(R.id.brightness_icon) != null) {
                brightnessIcon = localView.findViewById<ImageView>(R.id.brightness_icon)
            }

            mBrightnessDialog = Dialog(activityContext, R.style.video_style_dialog_progress)
            mBrightnessDialog.setContentView(localView)
            val window = mBrightnessDialog.window
            window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
            window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            var localLayoutParams = window?.attributes
            localLayoutParams?.gravity = Gravity.TOP
            localLayoutParams?.width = width
            localLayoutParams?.height = height
            val location = IntArray(2)
            getLocationOnScreen(location)
            localLayoutParams?.x = location[0]
            localLayoutParams?.y = location[1]
            mBrightnessDialog.window?.attributes = localLayoutParams
        }
        if (!mBrightnessDialog.isShowing) {
            mBrightnessDialog.show()
        }
        // percent arrives as a screen brightness between 0.01 and 1 from onBrightnessSlide, so 0.5
        // gives progress 50. The low-brightness icon appears only at progress 1 or less.
        val progress = (percent * 100).toInt()
        brightnessProgress?.run { this.progress = progress }
        brightnessIcon?.setImageResource(if (progress > 1) R.drawable.ic_high_brightness else R.drawable.ic_low_brightness)
    }

    /**
     * After the base class shows its dialog, the icon is set from the new volume, and muted
     * follows whether the volume reached zero. The manager is updated only when that state
     * changes: sliding to 0 sets muted and needMute to true, and sliding back up clears both.
     */
    override fun showVolumeDialog(deltaY: Float, volumePercent: Int) {
        super.showVolumeDialog(deltaY, volumePercent)

        mVolumeDialog?.run {
            val isMute = volumePercent <= 0
            val volumeIcon = if (isMute) R.drawable.ic_volume_mute else R.drawable.ic_volume_on
            val window = mVolumeDialog.window
            val decorView = window?.decorView
            val volumeImage = if (window == null || decorView == null) null else decorView.findViewById<ImageView>(R.id.volume_icon)
            volumeImage?.setImageResource(volumeIcon)

            if (this@CustomVideoPlayer.muted != isMute) {
                this@CustomVideoPlayer.muted = isMute
                val manager = VideoManager.instance()
                manager.needMute = this@CustomVideoPlayer.muted
                manager.playerManager?.setNeedMute(this@CustomVideoPlayer.muted)

                updateMuteIcon()
            }
        }
    }

    /**
     * The slide amount is doubled, so the gesture covers twice the range. A window brightness of 0
     * or below, including the unset value -1, starts from 0.5, so with no brightness set a slide
     * of 0.1 gives 0.5 + 0.2 = 0.7. The result is clamped to 0.01..1 before the dialog is shown
     * and the window attributes are written back.
     */
    override fun onBrightnessSlide(percent: Float) {
        var percent = percent
        percent *= 2f
        mBrightnessData = (mContext as? Activity)?.window?.attributes?.screenBrightness ?: 0f
        if (mBrightnessData <= 0.00f) {
            mBrightnessData = 0.50f
        } else if (mBrightnessData < 0.01f) {
            mBrightnessData = 0.01f
        }
        val lpa = ((mContext as Activity).window.attributes).apply {
            screenBrightness = mBrightnessData + percent
            if (screenBrightness > 1.0f) {
                screenBrightness = 1.0f
            } else if (screenBrightness < 0.01f) {
                screenBrightness = 0.01f
            }

            showBrightnessDialog(screenBrightness)
        }

        (mContext as Activity).window.attributes = lpa
    }

    /**
     * With an empty mUrl, the callback must be a DialogHelper, since the cast throws otherwise; it
     * is asked to show its dialog for mOriginUrl before the base class handles the click.
     */
    override fun clickStartIcon() {
        if (TextUtils.isEmpty(mUrl)) {
            (mVideoAllCallBack as DialogHelper).showDialog(mOriginUrl, this)
        }
        super.clickStartIcon()
    }

    /**
     * In each changeUiTo* override the base class sets its widgets first and the extras follow.
     * The seek buttons are visible only when paused, playing or completed, and are INVISIBLE
     * rather than GONE elsewhere, so the layout does not shift.
     */
    override fun changeUiToPauseShow() {
        super.changeUiToPauseShow()
        setViewShowState(controlContainer, VISIBLE)
        setViewShowState(forwardButton, VISIBLE)
        setViewShowState(rewindButton, VISIBLE)
    }

    override fun changeUiToPlayingShow() {
        super.changeUiToPlayingShow()
        setViewShowState(controlContainer, VISIBLE)
        setViewShowState(forwardButton, VISIBLE)
        setViewShowState(rewindButton, VISIBLE)
    }

    override fun changeUiToPreparingShow() {
        super.changeUiToPreparingShow()
        setViewShowState(controlContainer, VISIBLE)
        setViewShowState(forwardButton, INVISIBLE)
        setViewShowState(rewindButton, INVISIBLE)
    }

    override fun changeUiToCompleteShow() {
        super.changeUiToCompleteShow()
        setViewShowState(controlContainer, VISIBLE)
        setViewShowState(forwardButton, VISIBLE)
        setViewShowState(rewindButton, VISIBLE)
    }

    /**
     * The only UI-state hook that also closes the speed panel and removes the blur, so a panel
     * left open disappears when the controls auto-hide.
     */
    override fun changeUiToClear() {
        super.changeUiToClear()
        setViewShowState(controlContainer, INVISIBLE)
        setViewShowState(forwardButton, INVISIBLE)
        setViewShowState(rewindButton, INVISIBLE)
        setViewShowState(speedGroup, GONE)
        setButtonBlur(false)

    }

    /**
     * After completion the container hides but the seek buttons stay visible, so the user can
     * still jump back into the video.
     */
    override fun changeUiToCompleteClear() {
        super.changeUiToCompleteClear()
        setViewShowState(controlContainer, INVISIBLE)
        setViewShowState(forwardButton, VISIBLE)
        setViewShowState(rewindButton, VISIBLE)
    }

    override fun changeUiToError() {
        super.changeUiToError()
        setViewShowState(controlContainer, INVISIBLE)
        setViewShowState(forwardButton, INVISIBLE)
        setViewShowState(rewindButton, INVISIBLE)
    }

    override fun changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow()
        setViewShowState(controlContainer, VISIBLE)
        setViewShowState(forwardButton, INVISIBLE)
        setViewShowState(rewindButton, INVISIBLE)
    }

    override fun changeUiToPlayingBufferingClear() {
        super.changeUiToPlayingBufferingClear()
        setViewShowState(controlContainer, INVISIBLE)
        setViewShowState(forwardButton, INVISIBLE)
        setViewShowState(rewindButton, INVISIBLE)
    }

    override fun changeUiToPrepareingClear() {
        super.changeUiToPrepareingClear()
        setViewShowState(controlContainer, INVISIBLE)
        setViewShowState(forwardButton, INVISIBLE)
        setViewShowState(rewindButton, INVISIBLE)
    }

    /**
     * Also hides the top container; the back button shows only when this player is the fullscreen
     * one.
     */
    override fun changeUiToNormal() {
        super.changeUiToNormal()
        setViewShowState(controlContainer, INVISIBLE)
        setViewShowState(mTopContainer, INVISIBLE)
        setViewShowState(forwardButton, INVISIBLE)
        setViewShowState(rewindButton, INVISIBLE)
        setViewShowState(mBackButton, if (isIfCurrentIsFullscreen) VISIBLE else INVISIBLE)
    }

    override fun hideAllWidget() {
        super.hideAllWidget()
        setViewShowState(controlContainer, INVISIBLE)
        setViewShowState(forwardButton, INVISIBLE)
        setViewShowState(rewindButton, INVISIBLE)
    }

    /**
     * Runs when settings are copied between the inline and fullscreen players. Mute is copied only
     * when both are CustomVideoPlayer instances with mute icons, and the target's icon is
     * refreshed to match.
     */
    override fun cloneParams(from: GSYBaseVideoPlayer?, to: GSYBaseVideoPlayer?) {
        super.cloneParams(from, to)

        val fromView = from as? CustomVideoPlayer
        val toView = to as? CustomVideoPlayer

        if (toView != null && toView.muteIcon != null &&
            fromView != null && fromView.muteIcon != null
        ) {
            toView.muted = fromView.muted
            toView.updateMuteIcon()
        }
    }

    /**
     * From touch-down until up or cancel, the parent is asked not to intercept, so a scrolling
     * container does not take over the brightness, volume or seek drags; the event then goes to
     * the base class.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                parent?.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * Acts on currentPlayer, which may be the fullscreen copy rather than this view. It does
     * nothing below Android 12, since RenderEffect needs API 31. Passing false removes the effect.
     */
    private fun setButtonBlur(apply: Boolean) {
        val view = currentPlayer as? CustomVideoPlayer ?: return

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return

        val blurEffect = RenderEffect.createBlurEffect(20f, 20f, Shader.TileMode.REPEAT)

        view.speedButton?.setRenderEffect(if (apply) blurEffect else null)
        view.muteIcon?.setRenderEffect(if (apply) blurEffect else null)
        view.rewindButton?.setRenderEffect((if (apply) blurEffect else null))
        view.forwardButton?.setRenderEffect(if (apply) blurEffect else null)
    }

    /**
     * Applies the speed, updates the button label and saves getSpeed() under pref_video_speed, the
     * key init reads back. Every speed choice path goes through here.
     */
    private fun setSpeed(speed: PlaybackSpeed) {
        setSpeed(speed.value)
        setSpeedText(speed)
        PreferenceUtils.getDefaultPreferences(context).edit { putFloat("pref_video_speed", getSpeed()) }
    }

    /**
     * The label is the speed's label after a fixed prefix.
     */
    private fun setSpeedText(speed: PlaybackSpeed) {
        speedButton?.text = "倍速 ${speed.label}"
    }

    /**
     * Toggles mute and sets both the manager's needMute flag and the active player manager's mute.
     * It does not write the mute preference.
     */
    private fun onMuteClick(v: View) {
        muted = !muted
        val manager = VideoManager.instance()
        manager.needMute = muted
        manager.playerManager?.setNeedMute(muted)
        updateMuteIcon()
    }

    /**
     * In fullscreen it opens the inline radio panel: the button whose text matches the current
     * speed's label is checked, enlarged to 20sp and tinted, and the others are set to 16sp.
     * Setting isChecked can fire the group's listener, which reapplies the same speed and hides
     * the panel, so the panel is made visible only after the loop. If speedGroup is null nothing
     * happens. Outside fullscreen a choice dialog opens, but only when the context is a
     * VideoActivity.
     */
    private fun onSpeedClick(v: View) {
        val speedVideo: PlaybackSpeed =
            PlaybackSpeed.toPlaybackSpeed(speed)

        if (isIfCurrentIsFullscreen) {
            if (speedGroup != null) {
                val currentSpeed = PlaybackSpeed.toPlaybackSpeed(speed)

                speedGroup?.children?.forEach { child ->
                    (child as RadioButton).run {
                        isChecked = text == currentSpeed.label
                        textSize = if (isChecked) 20F else 16F

                        val colorId = if (isChecked) R.color.media_controller_dialog else R.color.video_speed_text_normal
                        val color = this@CustomVideoPlayer.context.getColor(colorId)

                        setTextColor(color)

                    }
                }

                setViewShowState(speedGroup, VISIBLE)
                setButtonBlur(true)
                return
            }
        } else {
            if (context is VideoActivity) {
                ChoiceDialogFragment(speedVideo, video.CustomVideoPlayerActions(this, 4)).show((context as VideoActivity).supportFragmentManager, "speedDialog_tag")
            }
        }

    }

    private fun onForwardClick(v: View) = seekRelative(true)

    private fun onRewindClick(v: View) = seekRelative(false)

    /**
     * Moves 15 seconds from the current position, clamped to 0..duration. For example, rewinding
     * at 10s gives -5s, which clamps to 0, and going forward at 50s of 60s gives 65s, which clamps
     * to 60s.
     */
    private fun seekRelative(forward: Boolean) {
        val delta: Long = if (forward) 15_000 else -15_000
        val position: Long = currentPositionWhenPlaying + delta
        seekTo(position.coerceIn(0L, duration))
    }

    /**
     * Runs from each speed button's click; it closes the panel and clears the blur without
     * changing the speed.
     */
    private fun hideSpeedPanel(view: View) {
        setViewShowState(speedGroup, GONE)
        setButtonBlur(false)
    }


    companion object {
        /* The control callbacks (CustomVideoPlayerActions) reach the player's handlers through these. */

        fun onSpeedClick(player: CustomVideoPlayer, view: View) = player.onSpeedClick(view)

        fun seekRelative(player: CustomVideoPlayer, forward: Boolean) = player.seekRelative(forward)

        /**
         * Goes through setSpeed, so a speed chosen from the dialog is saved to preferences as
         * well.
         */
        fun applySpeed(player: CustomVideoPlayer, speed: PlaybackSpeed) = player.setSpeed(speed)

        fun hideSpeedPanel(player: CustomVideoPlayer, view: View) = player.hideSpeedPanel(view)

        /** A speed panel choice: the button id is the speed's index; -1 (cleared) is ignored. */
        fun selectSpeedIndex(player: CustomVideoPlayer, checkedId: Int) {
            if (checkedId >= 0) {
                player.setSpeed(PlaybackSpeed.speeds[checkedId])
                // Same steps as the checked-change listener in init: apply, close the panel, clear
                // the blur.
                player.setViewShowState(player.speedGroup, View.GONE)
                player.setButtonBlur(false)
            }
        }
    }
}
