// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package A8

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

/** Resumes a suspended caller: [s] with a value, [t] and [q] with a failure. */
object a_2 {
    @JvmStatic
    fun s(continuation: CancellableContinuation<Any?>, value: Any?) = continuation.resume(value)

    @JvmStatic
    fun t(continuation: CancellableContinuation<Any?>, error: Throwable) = continuation.resumeWithException(error)

    @JvmStatic
    fun q(continuation: CancellableContinuation<Any?>, error: Throwable) = continuation.resumeWithException(error)
}
