// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package V9

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

/**
 * kotlinx's flow builder: a cold flow running [block] (a suspend FlowCollector block, Kotlin or a
 * Java frame of arity 2) on every collection.
 */
@Suppress("UNCHECKED_CAST")
fun K_2(block: Any): Flow<Any?> = flow(block as suspend FlowCollector<Any?>.() -> Unit)
