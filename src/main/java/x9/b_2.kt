@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package x9

import kotlin.coroutines.Continuation

/** kotlin's CompletedContinuation under its renamed name: the marker of a released continuation. */
object b_2 {
    @JvmField
    val a: Continuation<Any?> = kotlin.coroutines.jvm.internal.CompletedContinuation
}
