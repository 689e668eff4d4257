/*
 * Fetches app info, parses it as AppInfoResp on Dispatchers.IO and forwards each result, after
 * mapOnError, to the caller's collector.
 */
package app.network

import com.g2.app.data.model.AppInfoResp
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion

internal class ApiRequestLauncher(private val owner: NetworkDependencies) {

  suspend fun launch(collector: FlowCollector<Any?>) {

    val decryptor = owner.cryptUtils
    val gson: Gson = owner.gson

    flow<Any?> {
      // flowOn below moves this request to IO, while mapOnError runs after it in the collecting
      // context.
      handleApiResponse<AppInfoResp>(gson, decryptor) { owner.apiService.fetchAppInfo(2) }
    }
      .onCompletion { }
      .flowOn(Dispatchers.IO)
      .mapOnError(owner)
      .onCompletion { }
      .collect { collector.emit(it) }
  }
}
