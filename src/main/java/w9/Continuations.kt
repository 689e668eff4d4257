@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package w9

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/*
 * The continuations kotlin's coroutine intrinsics build (R8 names): b_2/c_2 start a suspend
 * function [block] with [receiver] on their first resume and hand its result to the completion;
 * d_2/e_2 pass a result straight through to the completion (the "probe" completions).
 */

class b_2(private val block: F9.e_2, completion: Continuation<Any?>, private val receiver: Any?) :
    x9.a_2(completion), v9.c_2<Any?> {
    private var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? = when (label) {
        0 -> {
            label = 1
            result.getOrThrow()
            block.invoke(receiver, this)
        }
        1 -> {
            label = 2
            result.getOrThrow()
        }
        else -> throw IllegalStateException("This coroutine had already completed")
    }
}

class c_2(completion: Continuation<Any?>, @Suppress("UNUSED_PARAMETER") context: CoroutineContext, private val block: F9.e_2, private val receiver: Any?) :
    x9.a_2(completion), v9.c_2<Any?> {
    private var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? = when (label) {
        0 -> {
            label = 1
            result.getOrThrow()
            block.invoke(receiver, this)
        }
        1 -> {
            label = 2
            result.getOrThrow()
        }
        else -> throw IllegalStateException("This coroutine had already completed")
    }
}

class d_2(completion: Continuation<Any?>) : x9.a_2(completion) {
    override fun invokeSuspend(result: Result<Any?>): Any? = result.getOrThrow()
}

class e_2(completion: Continuation<Any?>, @Suppress("UNUSED_PARAMETER") context: CoroutineContext) : x9.a_2(completion) {
    override fun invokeSuspend(result: Result<Any?>): Any? = result.getOrThrow()
}
