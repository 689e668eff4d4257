/*
 * Waits 500 ms, then builds dialog data from the plan view model with a kind-3 callback and shows
 * it in a ConfirmDialog.
 */
package plan

import com.g2.app.ui.plan.PlanActivity
import app.ad.ConfirmDialog
import app.plan.PlanCallbackFactory as PlanDialogCallbacks
import app.reader.callbacks.buildDialog as createDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class PlanDelayCoroutine(val activity: PlanActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // delay can be cancelled, so if the scope is cancelled during the wait, no dialog is
        // shown.
        delay(500L)
        val adDialogData = activity.planViewModel.createDialog(PlanDialogCallbacks(activity, 3))
        ConfirmDialog.show(activity.getSupportFragmentManager(), adDialogData)
    }
}
