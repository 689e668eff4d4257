package app.network

import kotlinx.coroutines.flow.FlowCollector
import net.elrarix.UnknownError

// The upstream failure is not forwarded; a generic data error is emitted instead.
suspend fun FlowCollector<Any>.emitDataError(cause: Throwable) {
    // Collectors always receive this fixed message, whatever the cause was.
    emit(UnknownError(Error("data handle error")))
}
