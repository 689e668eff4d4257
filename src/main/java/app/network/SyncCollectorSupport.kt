package app.network

import app.ads2.AdRepository
import app.data.datastore.AdData
import app.data.model.AdBean
import dagger.Lazy
import kotlinx.collections.immutable.PersistentMap

/** A network result, named with the type of its data (the results are not generic). */
@Suppress("UNUSED_TYPEALIAS_PARAMETER")
typealias GenericNetworkResult<T> = net.elrarix.NetworkResult

/** A successful network result of any data type. */
typealias AnySuccessResult = net.elrarix.SuccessResult<*>

/** The data store repository, as the result caches reach it. */
val NetworkDependencies.dataStore: Lazy<AdRepository> get() = dataStoreManager

/** Replaces the stored ads (ads.pb) with [ads]: page key to its ad groups. */
suspend fun AdRepository.collect(ads: PersistentMap<String, List<List<AdBean>>>) {
    this.ads.updateData { AdData(ads) }
}
