package app.network

import kotlinx.coroutines.flow.FlowCollector
import net.elrarix.UnknownError

/**
 * A failure that escaped the reset-password request's own handling: it reaches the collector as
 * an [UnknownError] so the screen gets a result instead of a silently ended flow.
 */
internal suspend fun FlowCollector<Any?>.onResetPwdError(cause: Throwable) {
    emit(UnknownError(cause))
}
