package video

import com.g2.app.ui.video.VideoActivity

/**
 * The video screen's dialog button actions; [kind] picks which: 6 (and any other kind) the confirm
 * of the dialog shown just after opening ([DelayedFragmentShower]), which leaves the screen.
 */
class DialogActionHandler(private val activity: VideoActivity, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        else -> activity.finish()
    }
}
