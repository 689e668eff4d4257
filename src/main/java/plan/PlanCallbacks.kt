/*
 * One callable that serves as seven PlanActivity callbacks, choosing its action by kind and
 * casting value to what that kind expects, so a value of the wrong type throws ClassCastException.
 */
package plan

import androidx.lifecycle.lifecycleScope
import app.feed.AuthMode
import com.g2.app.ui.plan.PlanActivity
import app.ad.ConfirmDialog
import dialogmodel.AdDialogData
import kotlinx.coroutines.launch
import model.PlanItem
import navigation.Navigator

class PlanCallbacks(val activity: PlanActivity, val kind: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        // Kinds 3 and the else branch both show value as a dialog; kinds 4, 5 and 6 ignore value,
        // and 6 starts plan selection in the activity's lifecycle scope.
        when (kind) {
            0 -> {
                activity.adapter.value.setPlans(value as List<PlanItem>)
                return
            }
            1 -> {
                if ((value as Boolean)) {
                    activity.restoreSubscription()
                }
                return
            }
            2 -> {
                activity.showError((value as String))
                return
            }
            3 -> {
                ConfirmDialog.show(activity.supportFragmentManager, (value as AdDialogData))
                return
            }
            4 -> {
                activity.navigateToAuth(AuthMode.SIGNUP)
                return
            }
            5 -> {
                Navigator.openAccountScreen(activity)
                return
            }
            6 -> {
                activity.lifecycleScope.launch(block = PlanSelectionCoroutine(activity))
                return
            }
            else -> {
                ConfirmDialog.show(activity.supportFragmentManager, (value as AdDialogData))
                return
            }
        }
    }
}
