/*
 * Handles one callback value for a video ad dialog, choosing the action by type. Type 0 treats the
 * value as a video URL: an empty one shows the error view, and otherwise, when the fragment's r(),
 * B and l checks allow it, muted playback starts in the dialog's video view. Type 1 dismisses the
 * dialog. Any other type opens PlanActivity and tracks an event.
 */
package app.ad

import android.content.Intent
import app.analytics.EventTracker
import app.player.RetryDelegate
import com.g2.app.ui.custom.video.BasicVideoController
import com.g2.app.ui.plan.PlanActivity
import xyz.doikki.videoplayer.controller.BaseVideoController

class PlayerActionHandler(val fragment: VideoAdDialogFragment, val type: Int) : (Any?) -> Unit {

    /**
     * The value is read only by type 0; the other branches ignore it.
     */
    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                // A non-String value makes this cast throw ClassCastException.
                val videoUri = value as String
                if (videoUri.length == 0) {
                    fragment.showErrorView()
                } else if (fragment.r() && !fragment.B && !fragment.l) {
                    val controller: BaseVideoController = BasicVideoController(fragment.requireContext())
                    controller.setMediaPlayer(fragment.binding.videoView)
                    controller.setEnableOrientation(false)
                    fragment.binding.videoView.setVideoController(controller)
                    // The player is released and the new controller attached before the URL, state
                    // listener and retry listener are set, and start() runs only after all of
                    // them.
                    fragment.binding.videoView.release()
                    fragment.binding.videoView.setUrl(videoUri)
                    fragment.binding.videoView.addOnStateChangeListener(fragment)
                    fragment.binding.videoView.setMute(true)
                    fragment.binding.videoView.setVideoListener(RetryDelegate(29, fragment))
                    fragment.binding.videoView.start()
                }
            }
            1 -> {
                fragment.dismiss()
            }
            else -> {
                // This branch covers every type other than 0 and 1.
                val intent = Intent(fragment.requireContext(), PlanActivity::class.java)
                intent.putExtra("level_up_from", "\u8996\u983b\u5ee3\u544a")
                fragment.startActivity(intent)
                EventTracker(7).track()
            }
        }
    }
}
