@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util3

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/*
 * Library members under the names the merged helpers (CompatUtils) call them by.
 */

/** The context element under [key] (CoroutineContext.get). */
fun <E : CoroutineContext.Element> CoroutineContext.z(key: CoroutineContext.Key<E>): E? = get(key)

/** A fresh continuation of this suspend function for [value] and [completion] (create). */
fun x9.a_2.f(value: Any?, completion: Continuation<*>): v9.c_2<Any?> = v9.c_2.adapt(create(value, completion))
