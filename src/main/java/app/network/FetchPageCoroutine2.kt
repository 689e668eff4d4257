/*
 * Runs one paged query request on the IO dispatcher and forwards each of its results to a caller's
 * collector. ApiCallCoroutine5 does the request with the gson and crypt helpers taken from
 * apiRequest, writing into an inner flow. flowOn moves only that inner part to Dispatchers.IO, and
 * each value is rebuilt as a new object of the same result type before being emitted.
 */
package app.network

import net.elrarix.NetworkError as IoErrorResult
import net.elrarix.ParseErrorResult
import net.elrarix.ServerError
import net.elrarix.ServerErrorResult
import net.elrarix.SuccessResult
import net.elrarix.TimeoutError as TimeoutResult
import net.elrarix.UnknownError as UnknownErrorResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class FetchPageCoroutine2(
    private val apiRequest: ApiRequest,
    private val page: Int,
    private val pageSize: Int,
    private val query: String,
) {
    suspend fun collect(collector: FlowCollector<Any?>) {
        flow<Any?> {
            ApiCallCoroutine5(
                apiRequest.gson,
                apiRequest.cryptUtils,
                apiRequest,
                page,
                pageSize,
                query,
            ).collect(this)
        }
            .catch { }
            .flowOn(Dispatchers.IO)
            .collect {
                // A value matching none of these types is dropped without an emit. An exception
                // from the request is swallowed by the empty catch, so the caller then receives
                // nothing.
                when (it) {
                    is SuccessResult<*> -> collector.emit(SuccessResult(it.data))
                    is ServerErrorResult -> collector.emit(ServerErrorResult(it.error))
                    is ServerError -> collector.emit(
                        ServerError(
                            it.httpStatus,
                            it.error,
                        ),
                    )
                    is ParseErrorResult -> collector.emit(ParseErrorResult(it.error))
                    is TimeoutResult -> collector.emit(TimeoutResult(it.exception))
                    is IoErrorResult -> collector.emit(IoErrorResult(it.exception))
                    is UnknownErrorResult -> collector.emit(UnknownErrorResult(it.throwable))
                }
            }
    }
}
