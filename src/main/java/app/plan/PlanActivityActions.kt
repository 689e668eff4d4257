package app.plan

import account.ActivityContentUpdater
import app.ad.ConfirmDialog
import app.data.model.DialogContent
import com.g2.app.ui.plan.PlanActivity
import com.google.android.gms.internal.measurement.r1_2
import text.AdText

/** The plan screen's loading state during an order ([kind] 1): shows or hides its loading overlay with the text. */
class PlanActivityCallback(private val activity: PlanActivity, private val kind: Int) : (Boolean, Any) -> Unit {
    override fun invoke(showing: Boolean, text: Any) {
        ActivityContentUpdater(showing, text as AdText, activity, 6).run()
    }
}

/**
 * The plan screen's order outcome; [kind] 2: the order's payment URL, opened in the browser; 3:
 * the dialog of a failed order.
 */
class PlanActivityAction(private val activity: PlanActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            2 -> r1_2.K(activity, value as String?)
            else -> ConfirmDialog.show(activity.supportFragmentManager, value as DialogContent)
        }
    }
}
