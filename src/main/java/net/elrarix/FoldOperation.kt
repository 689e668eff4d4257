/*
 * Acts as a two-argument function whose behaviour is picked by kind and is shaped for folding over
 * coroutine context elements, with acc as the running result and element as the next item. Some
 * kinds count elements or collect ThreadContextElement entries, and one joins elements into a
 * comma-separated string. The default kind rebuilds a context around an added element. Kinds 0 and
 * 8 to 18 ignore both arguments and return Unit.
 */
package net.elrarix

import kotlinx.coroutines.ThreadContextElement
import X9.x_2
import X9.d
import v9.E
import v9.c
import v9.z

internal class FoldOperation(private val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(acc: Any?, element: Any?): Any? {
        when (kind) {
            0 -> return Unit

            1 -> return acc as Boolean

            2 -> {
                val combined = acc as kotlin.coroutines.CoroutineContext
                var result = combined.c(element as kotlin.coroutines.CoroutineContext.Element)
                return result
            }

            3 -> {
                val left = acc as kotlin.coroutines.CoroutineContext
                var result = left.c(element as kotlin.coroutines.CoroutineContext.Element)
                return result
            }

            // Counts every element: folding three elements from 0 gives 3.
            4 -> return (acc as Int) + 1

            5 -> {
                val node = element as? ThreadContextElement<Any?>
                var value = if (node != null) {
                    // With acc 0, the first ThreadContextElement replaces the count. A later
                    // element sees that non-Int accumulator as 1 and yields 2, and each further
                    // one adds 1. Other elements leave acc unchanged.
                    val previous = acc as? Int ?: 1
                    if (previous == 0) node else previous + 1
                } else {
                    acc
                }
                return value
            }

            6 -> {
                val previous = acc as ThreadContextElement<Any?>?
                val node = element as? ThreadContextElement<Any?>
                // The first non-null accumulator is kept; an element that is not a ThreadContextElement gives null.
                return previous ?: node
            }

            7 -> {
                val state = acc as x_2
                val node = element as? ThreadContextElement<Any?>
                if (node != null) {
                    // state.d is both the number of entries stored and the next free index in b
                    // and c. Those arrays must have room for every ThreadContextElement in the
                    // fold, or the writes throw.
                    val value = node.d(state.a)
                    state.b[state.d] = value
                    val previousCount = state.d
                    state.d = previousCount + 1
                    state.c[previousCount] = node
                    return state
                }
                return state
            }

            8 -> return Unit

            9 -> return Unit

            10 -> return Unit

            11 -> return Unit

            12 -> return Unit

            13 -> return Unit

            14 -> return Unit

            15 -> return Unit

            16 -> return Unit

            17 -> return Unit

            18 -> return Unit

            19 -> {
                val left = acc as String
                // For example, "" with A gives "A", then "A" with B gives "A, B".
                var appended = if (left.isEmpty()) element.toString() else "$acc, $element"
                return appended
            }

            else -> {
                // Adds the element to the context, keeping the interceptor element last.
                val left = acc as kotlin.coroutines.CoroutineContext
                val added = element as kotlin.coroutines.CoroutineContext.Element
                // Removing any element under the same key first makes the added element replace it
                // rather than appear twice.
                val removed = left.E(added.key)
                if (removed === v9.i_2.a) {
                    return added
                }
                val interceptor = removed.z(v9.d_2.a) as kotlin.coroutines.ContinuationInterceptor?
                if (interceptor == null) {
                    return v9.b_2(added, removed)
                }
                // When an interceptor is present, it is pulled out and passed as the first
                // argument of the outer v9.b_2, wrapping the added element and the rest.
                val rest = removed.E(v9.d_2.a)
                if (rest === v9.i_2.a) {
                    return v9.b_2(interceptor, added)
                }
                return v9.b_2(interceptor, v9.b_2(added, rest))
            }
        }
    }
}
