/*
 * Posts an ActivityContentUpdater of kind 6 to the UI thread, passing flag through. Kind 0 uses
 * DefaultState, while kind 1 and every other kind pass the given state, so those two branches
 * behave the same.
 */
package plan

import com.g2.app.ui.plan.PlanActivity
import state.DefaultState
import state.ScreenState
import account.ActivityContentUpdater

class PlanStateHandler(val activity: PlanActivity, val kind: Int) : (Boolean, ScreenState) -> Unit {

    override fun invoke(flag: Boolean, state: ScreenState) {
        when (kind) {
            0 -> {
                // the passed state is ignored here, the default one is shown instead
                activity.runOnUiThread(ActivityContentUpdater(flag, DefaultState, activity, 6))
                return
            }
            1 -> {
                activity.runOnUiThread(ActivityContentUpdater(flag, state, activity, 6))
                return
            }
            else -> {
                activity.runOnUiThread(ActivityContentUpdater(flag, state, activity, 6))
                return
            }
        }
    }
}
