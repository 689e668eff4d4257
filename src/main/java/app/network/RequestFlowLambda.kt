/*
 * Runs the fetchAll request on the IO dispatcher and re-emits its body downstream as one
 * SuccessResult holding Gson's untyped parse.
 */
package app.network

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import net.elrarix.SuccessResult

fun requestFlow(repository: RemoteDataRepository): Flow<Any> = flow {
    flow<Any> {
        val response = repository.apiClient.service.fetchAll(RemoteDataRepository.getAccessToken(repository))
        // A null body emits nothing. The empty catch below also ends the flow with no result on
        // any request or parse failure.
        response.body()?.let { body ->
            emit(SuccessResult(repository.gson.fromJson(body, Any::class.java)))
        }
    }.catch {
    }.flowOn(Dispatchers.IO).collect {
        // Forward every result of the IO-bound request to the outer collector
        emit(it)
    }
}
