package app.feed

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.ads2.AdRepository
import app.ads.DataStoreManager
import app.entity.BannerAdEntity
import com.g2.app.data.entity.ImageAdEntity
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Supplies the result-screen banner. result and index expose the mutable backing objects
 * themselves, so callers can write them.
 */
class AdViewModel(
    private val adManager: dagger.Lazy<*>,
    override val dataStoreManager: DataStoreManager,
    application: Application,
) : BaseViewModel(application) {
    private val _result = MutableLiveData<BannerAdEntity>()
    val result: MutableLiveData<BannerAdEntity> = _result
    private val _index = MutableStateFlow("time")
    val index: MutableStateFlow<String> = _index
    /** The buy prompt text (first-buy or re-buy) that ComicTitleLoader posts. */
    val imageAdsLiveData = MutableLiveData<app.common.Event<String>>()

    /** Loads the "comic_result" ads; only the "result" region has any. */
    suspend fun fetchResult(region: String): BannerAdEntity? {
        if (region != "result") return null
        // A null from the repository makes this return null.
        val ads = (adManager.get() as app.ads2.ContentRepository).loadCarousel("comic_result")
        // An empty ad list also gives null. An ad without an image or link throws
        // NullPointerException.
        return ads?.map {
            ImageAdEntity(it.adId, it.adImg!!, it.link!!)
        }?.takeIf { it.isNotEmpty() }?.let { BannerAdEntity(ArrayList(it)) }
    }

    /** The buy prompt, as the list screen observes it. */
    val listData: MutableLiveData<app.common.Event<String>>
        get() = imageAdsLiveData

    /** The banner image ads of [region] (see [fetchResult]). */
    suspend fun fetchImageAds(region: String): BannerAdEntity? = fetchResult(region)

    /** The list order the list pages follow ("time" until the screen picks another). */
    val timeFlowState: kotlinx.coroutines.flow.StateFlow<String>
        get() = index
}
