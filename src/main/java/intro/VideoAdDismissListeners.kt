package intro

import android.content.DialogInterface
import com.g2.app.ui.video.VideoActivity

/** [kind] 3: once the video screen's full-screen ad closes, the screen's next start-up step runs. */
class ComicEntity(private val kind: Int, private val activity: VideoActivity) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        activity.initActions[activity.initStep]()
    }
}

/** [kind] 1: the video screen's pop-up image ad closing; nothing follows it. */
class DismissHandler(private val owner: Any, private val kind: Int) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) = Unit
}
