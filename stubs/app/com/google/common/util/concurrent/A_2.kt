// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package com.google.common.util.concurrent

import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

/** A future that is already done with [value]; [b] is the shared one holding null. */
class A_2(private val value: Any?) : E_2 {
    override fun addListener(listener: Runnable, executor: Executor) {
        executor.execute(listener)
    }

    override fun cancel(mayInterruptIfRunning: Boolean): Boolean = false
    override fun isCancelled(): Boolean = false
    override fun isDone(): Boolean = true
    override fun get(): Any? = value
    override fun get(timeout: Long, unit: TimeUnit): Any? = value

    override fun toString(): String = super.toString() + "[status=SUCCESS, result=[" + value + "]]"

    companion object {
        @JvmField
        val b = A_2(null)
    }
}
