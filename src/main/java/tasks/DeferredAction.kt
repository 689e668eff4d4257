package tasks

import com.g2.app.ui.video.VideoActivity
import com.google.android.gms.internal.measurement.r1_2
import databinding.LayoutBinding
import android.widget.ToggleButton
import androidx.recyclerview.widget.RecyclerView

/**
 * Work posted to a view's queue so it runs after the next layout pass; [kind] 7: the video header,
 * once its tags are laid out. A tag list taller than one row is cut to that row (its height kept
 * in pendingCount for the collapse) and the expand toggle is shown; a list that fits in one row
 * hides the toggle.
 */
class DeferredAction(private val kind: Int, private val target: Any) : Runnable {
    override fun run() {
        val activity = target as VideoActivity
        val header = activity.binding.introOrLikeButton as LayoutBinding
        val tagList = header.tagList as RecyclerView
        val toggle = header.plansOrTagsToggle as ToggleButton
        val firstRow = tagList.getChildAt(0)
        if (firstRow == null) {
            r1_2.E(toggle)
            return
        }
        val rowHeight = firstRow.height + r1_2.y(10)
        if (tagList.height > rowHeight) {
            activity.pendingCount = rowHeight
            tagList.layoutParams.height = rowHeight
            tagList.requestLayout()
            toggle.isChecked = false
            r1_2.X(toggle)
        } else {
            r1_2.E(toggle)
        }
    }
}
