@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package x9

import kotlin.coroutines.Continuation

/**
 * The base of suspend-function state under its renamed name, built on kotlin's own
 * ContinuationImpl so that dispatching and interception work as for compiled suspend code.
 * [a] is the completion; [i] is called when the intercepted continuation is released.
 */
abstract class a_2(completion: Continuation<Any?>?) :
    kotlin.coroutines.jvm.internal.ContinuationImpl(completion) {
    @JvmField
    val a: Continuation<Any?>? = completion

    open fun i() {}

    override fun releaseIntercepted() {
        super.releaseIntercepted()
        i()
    }
}
