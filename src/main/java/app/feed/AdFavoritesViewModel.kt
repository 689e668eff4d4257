package app.feed

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ads2.AdRepository
import app.data.datastore.DataStoreManager
import app.entity.BannerAdEntity
import com.g2.app.data.entity.ImageAdEntity

class AdFavoritesViewModel(
    private val adManager: e9.a_2<app.ads2.ContentRepository>,
    override val dataStoreManager: DataStoreManager,
    application: Application
) : BaseViewModel(application) {
    private val _adList = MutableLiveData<BannerAdEntity?>()
    val adList: LiveData<BannerAdEntity?> = _adList
    private val _status = MutableLiveData<Boolean?>()
    val status: LiveData<Boolean?> = _status
    /** The buy prompt text (first-buy or re-buy) that adStateCoroutine posts. */
    val mutableDialog = MutableLiveData<app.common.Event<String>>()

    /**
     * Subscribers never get ads. Otherwise the isLockFavoritePage flag from app info
     * decides.
     */
    suspend fun isAdEnabled(): Boolean {
        if (hasSubscription())    return false
        return dataStoreManager.fetchAppInfo().isLockFavoritePage
    }
    /**
     * Returns null when the carousel is null or empty. An entry lacking an image or link makes !!
     * throw.
     */
    suspend fun fetchFavoriteAds(): BannerAdEntity? {
        return adManager.get().loadCarousel("favorite")
            ?.map { ImageAdEntity(it.adId, it.adImg!!, it.link!!) }
            ?.takeIf { it.isNotEmpty() }
            ?.let { BannerAdEntity(ArrayList(it)) }
    }
}
