// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package stateflow

import flowinternal.Symbols
import kotlinx.coroutines.flow.MutableStateFlow
import tracking.IdsCollector

/** A mutable state flow; null is passed to [compareAndSet] as [Symbols.nullValue]. */
class MutableState(initial: Any?) {
    private val flow = MutableStateFlow(initial)

    val value: Any?
        get() = flow.value

    fun compareAndSet(expect: Any?, update: Any?): Boolean =
        flow.compareAndSet(if (expect === Symbols.nullValue) null else expect, if (update === Symbols.nullValue) null else update)

    suspend fun collect(collector: IdsCollector) {
        flow.collect(collector)
    }
}

object StateFlows {
    @JvmStatic
    fun create(initial: Any?): MutableState = MutableState(initial)
}
