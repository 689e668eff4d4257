/*
 * Sits between a network flow and a delegate collector. For each successful result it stores the
 * payload according to kind: 0 parses ad groups into the ad repository, 1 stores app info and its
 * ad URL, 2 stores or clears news, and any other value writes a video playlist to the cache.
 * Failures skip all storage, and every result is then passed on unchanged.
 */
package app.network

import app.ads2.AdRepository
import app.ad.CacheWriter
import com.g2.app.data.model.AppInfoResp
import com.g2.app.data.model.NewsResp
import com.google.gson.JsonObject
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.coroutines.flow.FlowCollector
import app.data.model.AdBean
import app.network.GenericNetworkResult as NetworkResult
import app.network.AnySuccessResult as SuccessResult

class SyncCollector(
    val delegate: FlowCollector<Any?>,
    val store: NetworkDependencies,
    val kind: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Each value must be a GenericNetworkResult, or the cast throws before anything reaches
        // the delegate.
        val result = value as NetworkResult<*>
        when (kind) {
            0 -> onAdsResult(result)
            1 -> onAppInfoResult(result)
            2 -> onNewsResult(result)
            else -> onVideoResult(result)
        }
        // The delegate gets a result only after its handler has finished storing it, so an
        // exception from storage stops forwarding.
        delegate.emit(result)
    }

    private suspend fun onAdsResult(result: NetworkResult<*>) {
        if (result is SuccessResult) {
            // Each key holds an array of ad arrays; every inner array becomes a list.
            val raw = result.data as JsonObject
            // Gson parses each key into Array<Array<AdBean>>, which is then converted to lists;
            // for example, key "a" with [[x,y],[z]] becomes a → [[x,y],[z]].
            val parsed = raw.keySet().associateWith { key ->
                val beans: Array<Array<AdBean>> = store.gson.fromJson(raw[key], Array<Array<AdBean>>::class.java)
                beans.map { it.toList() }
            }
            (store.dataStore.get() as AdRepository).collect(
                persistentMapOf<String, List<List<AdBean>>>().putAll(parsed),
            )
        }
    }

    private suspend fun onAppInfoResult(result: NetworkResult<*>) {
        if (result is SuccessResult) {
            val repository = store.dataStore.get() as AdRepository
            repository.collect((result.data as AppInfoResp).data)
            repository.adUrlPrefs = (result.data as AppInfoResp).data.adUrl
        }
    }

    private suspend fun onNewsResult(result: NetworkResult<*>) {
        if (result is SuccessResult) {
            val repository = store.dataStore.get() as AdRepository
            val newsDetail = (result.data as NewsResp).data
            // A null news payload deletes the cached news.pb file instead of storing anything.
            if (newsDetail == null) {
                AdRepository.deleteCacheFile(
                    repository.context,
                    "news.pb",
                )
            } else {
                repository.collect(newsDetail)
            }
        }
    }

    private fun onVideoResult(result: NetworkResult<*>) {
        if (result is SuccessResult) {
            // Unlike the other branches, this one does not suspend or touch dataStore; it writes
            // the raw string payload straight to the cache file.
            CacheWriter.write(
                store.context,
                "video_ad.m3u8",
                result.data as String,
            )
        }
    }

}
