/*
 * Runs fetchNews inside a flow whose upstream runs on Dispatchers.IO, forwarding each emitted
 * result to the given collector; the catch operators drop upstream exceptions, so the collector
 * only receives emitted values.
 */
package app.network

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

suspend fun newsFlow(
    dataStore: DataStore,
    collector:FlowCollector<Any?>
){
    val cryptUtils = dataStore.cryptUtils
    val gson = dataStore.gson

    flow<Any?> {
        fetchNews(gson, cryptUtils,dataStore)
    }
        .catch { }
        .flowOn(Dispatchers.IO)
        .map { it }
        .catch { }
        .collect(collector)
}
