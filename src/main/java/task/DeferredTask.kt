package task

import binding.IntroHeaderBinding
import com.g2.app.ui.intro.IntroActivity
import com.google.android.gms.internal.measurement.r1_2

/**
 * Work posted to a view's queue so it runs after the next layout pass. [kind] picks the work and
 * what [target] is.
 */
class DeferredTask(private val kind: Int, private val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            // 4: the comic detail header, once its tags are laid out. A tag list taller than one
            // row is cut to that row (its height is kept in counter for the collapse) and the
            // expand toggle is shown; a list that fits in one row hides the toggle.
            else -> {
                val activity = target as IntroActivity
                val header = activity.binding.header as IntroHeaderBinding
                val tagList = header.tagList
                val firstRow = tagList.getChildAt(0)
                if (firstRow == null) {
                    r1_2.E(header.notifyToggle)
                    return
                }
                val rowHeight = firstRow.height + r1_2.y(10)
                if (tagList.height > rowHeight) {
                    activity.counter = rowHeight
                    tagList.layoutParams.height = rowHeight
                    tagList.requestLayout()
                    header.notifyToggle.isChecked = false
                    r1_2.X(header.notifyToggle)
                } else {
                    r1_2.E(header.notifyToggle)
                }
            }
        }
    }
}
