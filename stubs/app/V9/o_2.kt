// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package V9

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

/** [upstream] with its failure handed to [action] (kotlinx's catch operator as a flow class). */
class o_2(
    private val upstream: Flow<Any?>,
    private val action: suspend FlowCollector<Any?>.(Throwable) -> Unit,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.catch(action).collect(collector)
    }
}
