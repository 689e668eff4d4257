/*
 * Shows a ConfirmDialog for the first selected plan, with dialog data built by the view model from
 * ItemCallbacks of kind 5.
 */
package plan

import auth.ItemCallbacks
import com.g2.app.ui.plan.PlanActivity
import app.ad.ConfirmDialog
import kotlinx.coroutines.CoroutineScope

class PlanSelectionCoroutine(val activity: PlanActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // throws NoSuchElementException when no plan is selected
        val item = activity.adapter.value.plans.first { it.isSelected() }
        ConfirmDialog.show(
            activity.supportFragmentManager,
            activity.getPlanViewModel().createItemDialog(item, ItemCallbacks(activity, item, 5))
        )
    }
}
