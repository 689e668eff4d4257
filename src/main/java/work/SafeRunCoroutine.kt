package work

import futures.ResultHandler
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

/**
 * This safely captures any failures, and configures an appropriate ResultHandler.
 */
internal suspend fun <T> CoroutineScope.safeRunCoroutine(
    block: suspend CoroutineScope.() -> T,
    callback: ResultHandler<T>,
) {
    // CancellationException is caught before Throwable, so cancellation reaches onCancelled rather
    // than onFailure.
    try {
        val result = block()

        // Errors thrown by onSuccess itself are reported here instead of escaping.
        try {
            callback.onSuccess(result)
        } catch (e: CancellationException) {
            callback.onCancelled()
        } catch (e: Throwable) {
            callback.onFailure(e)
        }

    } catch (e: CancellationException) {
        // Coroutine cancelled - mark the operation as cancelled
        callback.onCancelled()

    } catch (throwable: Throwable) {
        // Execute has failed - return an appropriate error
        callback.onFailure(throwable)
    }
}
