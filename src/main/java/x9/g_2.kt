@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package x9

import kotlin.coroutines.Continuation

/**
 * kotlin's RestrictedContinuationImpl (the state of a restricted suspend lambda) under its renamed
 * name; [a] is the completion.
 */
abstract class g_2(completion: Continuation<Any?>?) :
    kotlin.coroutines.jvm.internal.RestrictedContinuationImpl(completion) {
    @JvmField
    val a: Continuation<Any?>? = completion
}
