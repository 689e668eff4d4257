/*
 * Holds the video ad dialog's root, player, countdown text, close button and plan button, found
 * once by inflate so the dialog reads them as plain properties without looking each view up again.
 */
package app.ad

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.g2.app.R
import com.g2.app.ui.custom.video.ExoVideoView

/** The views of the video ad dialog (layout dialog_video_ad). */
class VideoAdBinding(
    private val rootView: ConstraintLayout,
    val videoView: ExoVideoView,
    val timerText: TextView,
    val closeButton: ImageView,
    val button: Button,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /** Inflates the layout; a missing view throws with its resource name. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): VideoAdBinding {
            // With no parent, the root's layout attributes from the XML are not applied, so the
            // dialog window decides its size.
            val view = inflater.inflate(R.layout.dialog_video_ad, null, false)
            // T is inferred from the constructor slot each call fills, so one helper finds the
            // ExoVideoView, TextView, ImageView and Button alike.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            return VideoAdBinding(
                view as ConstraintLayout,
                find(R.id.videoView),
                find(R.id.timerText),
                find(R.id.closeButton),
                find(R.id.button),
            )
        }
    }
}
