package listing

import com.g2.app.ui.custom.FloatActionButton
import com.g2.app.ui.list.ListActivity
import com.google.android.gms.internal.measurement.r1_2

/**
 * The list screen's observers; [kind] 0 takes the buy prompt (the image the floating button
 * shows): an empty one hides the button, otherwise the button shows it and opens the plan page.
 */
class ListCallback(private val activity: ListActivity, private val kind: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val image = value as String
                val button = activity.binding.fab.content as FloatActionButton
                if (image.isEmpty()) {
                    r1_2.E(button)
                } else {
                    button.setImage(image)
                    r1_2.M(button) { activity.openPlanPage("懸浮按鈕") }
                }
            }
        }
        return Unit
    }
}
