@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package v9

import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

// The coroutine-context types and members under the names the project's code uses.

/** The empty context, as [a]. */
object i_2 {
    @JvmField
    val a: CoroutineContext = EmptyCoroutineContext
}

/** The key of the continuation interceptor, as [a]. */
object d_2 {
    @JvmField
    val a: CoroutineContext.Key<ContinuationInterceptor> = ContinuationInterceptor
}

/** The context made of [left] followed by [element] (element first, as the project passes them). */
fun b_2(element: CoroutineContext.Element, left: CoroutineContext): CoroutineContext = CombinedContext(left, element)

/** This context plus [element]. */
fun CoroutineContext.c(element: CoroutineContext): CoroutineContext = plus(element)

/** This context without the element of [key]. */
fun CoroutineContext.E(key: CoroutineContext.Key<*>): CoroutineContext = minusKey(key)

/** The element of [key] in this context, or null. */
fun <T : CoroutineContext.Element> CoroutineContext.z(key: CoroutineContext.Key<T>): T? = get(key)
