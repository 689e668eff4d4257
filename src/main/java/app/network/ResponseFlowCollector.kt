/*
 * Fetches content with the constructor's values, parses it via handleApiResponse on Dispatchers.IO
 * and forwards each result to the given collector unmapped.
 */
package app.network

import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion

internal class ResponseFlowCollector(
  private val repository: RemoteDataRepository,
  private val customKey: Int,
  private val customUuid: Int?,
  private val offsetValue: Int,
  private val codeValue: String) {

  suspend fun collectTo(collector: FlowCollector<Any?>) {

    val decryptor = repository.cryptUtils
    val gson: Gson = repository.gson

    return flow<Any?> {
      // T as Any makes Gson return generic maps, lists or primitives, and decrypted text is
      // parsed, not returned as is.
      handleApiResponse<Any>(gson, decryptor) {
        repository.apiService.fetchContent(customKey, customUuid, offsetValue, codeValue)
      }
    }.onCompletion { }
    .flowOn(Dispatchers.IO)
    .collect { collector.emit(it) }
  }
}
