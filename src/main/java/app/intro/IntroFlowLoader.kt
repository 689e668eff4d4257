/*
 * Collects the shared user flow, wrapped in FlowCollectorAdapter with argument 2, and hands each
 * user to IntroDataCollector. collectLatest cancels the handling of an earlier user when a newer
 * one arrives.
 */
package app.intro

import app.main.FlowCollectorAdapter
import app.store.AppDispatchers
import com.g2.app.ui.intro.IntroActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class IntroFlowLoader(
    private val activity: IntroActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val userFlow = AppDispatchers.userFlow
        val flow = FlowCollectorAdapter(userFlow, 2)
        val toCollector = IntroDataCollector(activity)
        flow.collectLatest(toCollector)
    }
}
