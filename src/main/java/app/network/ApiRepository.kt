/*
 * Exposes network calls as cold flows: loadPage and loadList each pass a new job object, built
 * with this repository, as the flow's block, so nothing runs until collection and each collection
 * runs it again.
 */
package app.network

import android.content.Context
import app.ads2.AdCrypto
import app.ads2.AdRepository
import app.network.ServiceHolder as WrapperHolder
import app.data.model.ImageDomain
import dagger.Lazy
import app.sync.DomainType
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ApiRepository(
    @JvmField val context: Context,
    val serviceHolder: WrapperHolder,
    val cryptUtils: AdCrypto,
    @JvmField val gson: Gson,
    @JvmField val dataStoreManager: Lazy<AdRepository>
) : Repository {
    companion object {
        @JvmStatic
        fun getToken(repository: ApiRepository): String {
            // dagger.Lazy creates the AdRepository on the first get() and returns that same
            // instance afterwards.
            val dataStore = repository.dataStoreManager.get()
            return (dataStore as AdRepository).bearerToken()
        }
    }

    override fun loadPage(page: Int): Flow<Any?> {
        return flow(
            PageLoadJob(
                repository = this,
                page = page
            )
        )
    }

    /**
     * Not cached: every access calls loadAds again and casts its result, throwing
     * ClassCastException if it is not an ImageDomain.
     */
    val imageDomain: ImageDomain
        get() = (dataStoreManager.get() as AdRepository)
            .loadAds(DomainType.IMAGE) as ImageDomain

    override fun loadList(imageIds: List<Long>?): Flow<Any?> {
        return flow(
            BatchSendJob(
                imageIds = imageIds,
                repository = this
            )
        )
    }
}
