/*
 * Collects the user flow from AppState through an adapter of kind 5 until the launching scope is
 * cancelled. collectLatest cancels an update still running when a newer user arrives.
 */
package plan

import com.g2.app.ui.plan.PlanActivity
import app.main.FlowCollectorAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import store.AppState

class PlanSyncCoroutine(val activity: PlanActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val adapter = FlowCollectorAdapter(AppState.userFlow, 5)
        adapter.collectLatest(PlanStateCollector(activity))
    }
}
