package X9

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Accumulator of a fold that updates the thread-context elements of [a]: the previous thread
 * values go into [b] and the elements into [c], both at index [d], which then advances.
 */
class x_2(@JvmField val a: CoroutineContext, n: Int) {
    @JvmField
    val b: Array<Any?> = arrayOfNulls(n)

    @JvmField
    val c: Array<ThreadContextElement<Any?>?> = arrayOfNulls(n)

    @JvmField
    var d: Int = 0
}
