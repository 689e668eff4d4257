package app.network

import kotlinx.coroutines.flow.FlowCollector

/**
 * The member's order request ([HistoryFlowCollector]) as a flow body, the way the member centre's
 * frames make it ([completion] unused).
 */
@Suppress("UNUSED_PARAMETER")
fun HistoryFlowCollector(repository: TokenRepository, completion: Any?): suspend FlowCollector<Any>.() -> Unit =
    { HistoryFlowCollector(repository) }
