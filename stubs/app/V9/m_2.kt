// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package V9

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.onCompletion

/**
 * [upstream] with [step] run once it completes, normally or with a failure (kotlinx's onCompletion
 * operator as a flow class). [step] is a suspend (FlowCollector, Throwable?) block: Kotlin, or a Java
 * frame of arity 3.
 */
class m_2(
    private val upstream: Flow<Any?>,
    private val step: Any,
) : Flow<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.onCompletion(step as suspend FlowCollector<Any?>.(Throwable?) -> Unit).collect(collector)
    }
}
