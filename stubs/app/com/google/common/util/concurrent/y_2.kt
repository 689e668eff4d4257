// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package com.google.common.util.concurrent

import java.util.concurrent.ExecutionException

/**
 * A listener run when a future completes, holding two values [b] and [c]; kind 0: [b] is the
 * future (an E_2) and [c] the callback (an x_2), told the value (onSuccess) or the failure (the
 * cause of an ExecutionException, onFailure).
 */
class y_2(@JvmField val b: Any?, @JvmField val c: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val future = b as E_2
                val callback = c as x_2
                val value = try {
                    Futures.getDone(future)
                } catch (e: ExecutionException) {
                    callback.onFailure(e.cause ?: e)
                    return
                } catch (t: Throwable) {
                    callback.onFailure(t)
                    return
                }
                callback.onSuccess(value)
            }
            else -> throw IllegalStateException("Unknown listener kind $kind")
        }
    }

    override fun toString(): String = javaClass.simpleName + "{" + c + "}"
}
