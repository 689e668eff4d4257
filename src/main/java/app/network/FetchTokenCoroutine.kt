/*
 * Fetches one result for a cached, named request on the IO dispatcher and passes it on to a
 * caller's collector. ApiRequestCoroutine4 does the request with the repository and its crypt and
 * gson helpers, writing into an inner flow. flowOn moves only that upstream part to
 * Dispatchers.IO, while the when below runs in the caller's context. Each value is re-created as a
 * new object of the same result type.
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

class FetchTokenCoroutine(
    private val pageSize: Int,
    private val repository: ApiRepository,
    private val cacheKey: String,
    private val name: String,
) {
    suspend fun collect(collector: FlowCollector<Any?>) {
        // The empty catch only handles exceptions from upstream. If the request throws, the flow
        // ends without any emit, while an exception thrown by collector.emit below still reaches
        // the caller. A value of a type not listed in the when is dropped.
        flow<Any?> {
            ApiRequestCoroutine4(
                pageSize,
                repository,
                repository.cryptUtils,
                repository.gson,
                cacheKey,
                name,
            ).collect(this)
        }
            .catch { }
            .flowOn(Dispatchers.IO)
            .collect { value ->
                when (value) {
                    is SuccessResult<*> -> collector.emit(SuccessResult(value.data))
                    is ServerErrorResult -> collector.emit(
                        ServerErrorResult(
                            value.error,
                        ),
                    )
                    is ServerError -> collector.emit(
                        ServerError(
                            value.httpStatus,
                            value.error,
                        ),
                    )
                    is ParseErrorResult -> collector.emit(
                        ParseErrorResult(
                            value.error,
                        ),
                    )
                    is TimeoutResult -> collector.emit(TimeoutResult(value.exception))
                    is IoErrorResult -> collector.emit(IoErrorResult(value.exception))
                    is UnknownErrorResult -> collector.emit(
                        UnknownErrorResult(
                            value.throwable,
                        ),
                    )
                }
            }
    }
}
