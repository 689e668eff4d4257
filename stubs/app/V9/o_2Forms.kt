// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package V9

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.onStart

/**
 * kotlinx's onStart in the (action, flow) order the merged code calls it with: [start] (a suspend
 * FlowCollector block, Kotlin or a Java frame of arity 2) runs before [upstream] emits anything.
 */
@Suppress("UNCHECKED_CAST")
fun o_2(start: Any, upstream: Flow<Any?>): Flow<Any?> =
    upstream.onStart(start as suspend FlowCollector<Any?>.() -> Unit)

/**
 * [o_2] (kotlinx's catch) with its failure step written as a Java frame of arity 3 (the collector,
 * the throwable and the continuation).
 */
@Suppress("UNCHECKED_CAST")
fun o_2(upstream: Flow<Any?>, step: Function3<Any?, Any?, Any?, Any?>): Flow<Any?> =
    o_2(upstream, step as suspend FlowCollector<Any?>.(Throwable) -> Unit)
