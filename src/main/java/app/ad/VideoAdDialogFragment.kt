package app.ad

import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.feed.ClickActionHandler
import app.util.timer.TimerListener
import app.util.timer.TimerUtils
import com.g2.app.data.entity.VideoAdEntity
import com.google.android.gms.internal.measurement.r1_2
import xyz.doikki.videoplayer.player.BaseVideoView

/**
 * A full-screen video ad (argument "extra_key_ad_content", a [VideoAdEntity]). The video plays
 * muted while its countdown runs ([CountdownListener] updates [secondsLeft] and the timer text,
 * then shows the close button, as TaggedCallback kind 4 does). Tapping the video opens the ad's
 * link; the button below it offers the plans. Back and outside taps do nothing.
 */
class VideoAdDialogFragment : BaseDialogFragment(), BaseVideoView.OnStateChangeListener {

    lateinit var binding: VideoAdBinding
    lateinit var timerUtils: TimerUtils

    /** Seconds left on the countdown, as last shown. */
    var secondsLeft = 0

    private var ad: VideoAdEntity? = null

    /** Whether the dialog is added to its activity (Fragment.isAdded, as the callbacks call it). */
    fun r(): Boolean = isAdded

    /** Whether the dialog is being removed (Fragment.isRemoving). */
    val B: Boolean get() = isRemoving

    /** Whether the dialog is detached (Fragment.isDetached). */
    val l: Boolean get() = isDetached

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        ad = if (args == null) {
            null
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getParcelable(KEY_AD, VideoAdEntity::class.java)
        } else {
            @Suppress("DEPRECATION")
            args.getParcelable(KEY_AD)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = VideoAdBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val ad = ad
        if (ad == null) {
            showErrorView()
            return
        }
        secondsLeft = ad.countDown
        binding.timerText.text = secondsLeft.toString()
        timerUtils = TimerUtils(ad.countDown, null, CountdownListener())
        timerUtils.start()
        r1_2.M(binding.videoView, ClickActionHandler(this, ad, 11))
        r1_2.M(binding.button, PlayerActionHandler(this, 2))
        PlayerActionHandler(this, 0).invoke(ad.video)
    }

    override fun onStart() {
        super.onStart()
        // -1 is MATCH_PARENT both ways; color 0 leaves the window background transparent.
        dialog?.window?.setLayout(-1, -1)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
    }

    override fun onPause() {
        super.onPause()
        if (::binding.isInitialized) binding.videoView.pause()
    }

    override fun onResume() {
        super.onResume()
        if (::binding.isInitialized) binding.videoView.resume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (::timerUtils.isInitialized) timerUtils.cancel()
        binding.videoView.release()
    }

    /** The video cannot be shown: the countdown stops and the close button is offered at once. */
    fun showErrorView() {
        if (::timerUtils.isInitialized) timerUtils.cancel()
        r1_2.E(binding.timerText)
        r1_2.M(binding.closeButton) { dismiss() }
        r1_2.X(binding.closeButton)
    }

    override fun onPlayerStateChanged(playerState: Int) {
    }

    override fun onPlayStateChanged(playState: Int) {
        if (playState == BaseVideoView.STATE_ERROR && r() && !B && !l) showErrorView()
    }

    /** Counts the ad down on screen; at the end the timer text goes and the close button shows. */
    private inner class CountdownListener : TimerListener {
        override fun onTick(millis: Long) {
            if (r() && !B && !l) {
                // 4600 ms left shows as 5.
                secondsLeft = Math.round(millis / 1000.0f)
                binding.timerText.text = secondsLeft.toString()
            }
        }

        override fun onFinish() {
            if (r() && !B && !l) {
                r1_2.I(binding.timerText)
                r1_2.M(binding.closeButton) { dismiss() }
                r1_2.X(binding.closeButton)
            }
        }
    }

    companion object {
        val TAG: String = VideoAdDialogFragment::class.java.simpleName

        private const val KEY_AD = "extra_key_ad_content"

        /** Shows [ad] in a new dialog, closing one already shown under [TAG]. */
        @JvmStatic
        fun show(fragmentManager: FragmentManager, ad: VideoAdEntity): VideoAdDialogFragment {
            (fragmentManager.findFragmentByTag(TAG) as? DialogFragment)?.dismissAllowingStateLoss()
            val dialog = VideoAdDialogFragment()
            dialog.arguments = Bundle().apply { putParcelable(KEY_AD, ad) }
            dialog.show(fragmentManager, TAG)
            return dialog
        }
    }
}
