// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package listener

import com.google.common.util.concurrent.E_2
import com.google.common.util.concurrent.Uninterruptibles
import java.util.concurrent.ExecutionException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

/**
 * Run when [future] completes (kind 1): resumes [continuation] with the future's value, with the
 * cause of its failure, or cancels it when the future was cancelled.
 */
class ResumeListener(
    private val future: E_2,
    private val continuation: Continuation<Any?>,
    private val kind: Int,
) : Runnable {
    override fun run() {
        if (future.isCancelled) {
            (continuation as? CancellableContinuation<*>)?.cancel(null)
            return
        }
        try {
            continuation.resume(Uninterruptibles.getUninterruptibly(future))
        } catch (e: ExecutionException) {
            continuation.resumeWithException(e.cause ?: e)
        }
    }
}
