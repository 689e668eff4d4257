// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package util

import okhttp3.Response
import kotlin.coroutines.Continuation
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit

object CompatHelpers {
    /** Shuts the executor down and waits for its tasks to end. */
    @JvmStatic
    fun shutdownExecutor(executor: ExecutorService) {
        executor.shutdown()
        while (!executor.isTerminated) {
            executor.awaitTermination(1, TimeUnit.DAYS)
        }
    }

    @JvmStatic
    fun deliverFailure(target: Continuation<Response>, throwable: Throwable) {
        target.resumeWith(Result.failure(throwable))
    }

    @JvmStatic
    fun deliverResponse(target: Continuation<Response>, response: Response) {
        target.resumeWith(Result.success(response))
    }
}
