/*
 * Backs the video player screen, exposing the detail, ads, favorite, recommendation and error
 * streams as read-only LiveData of one-shot events. On creation it starts the init work, bumps a
 * persisted open counter and starts ad loading on the IO dispatcher. The ad helpers ask AdManager
 * for the "animat_player" slot, convert what comes back and use the counter to choose the ads.
 */
package app.feed

import ads.selectAds
import android.app.Application
import android.support.v4.media.session.y_2
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.g2.app.data.entity.ImageAdEntity
import com.g2.app.data.remote.NetworkResponse
import com.google.android.gms.internal.measurement.r1_2
import convert.toImageAdEntity
import favorite.FavoriteRepository
import item.SectionTitle
import item.VideoDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import manager.AdGroup
import manager.AdManager
import manager.DataStoreManager
import mapping.toAdItem
import mapping.toAdModel
import prefs.PreferenceDelegate
import app.common.Event
import state.FavoriteSource
import app.ui.Title as ResourceText

class PlayerViewModel(
    internal val videoRepo: dagger.Lazy<*>,
    internal val adManager: dagger.Lazy<AdManager>,
    override val dataStoreManager: DataStoreManager,
    favoriteRepo: FavoriteRepository,
    application: Application
) : FavoriteViewModelBase(favoriteRepo, application) {

    /**
     * Each stream keeps its mutable source private, except mutableDetail, which is internal so
     * other classes in the module can post to it.
     */
    internal val mutableDetail = MutableLiveData<Event<VideoDetail>>()
    val detail: LiveData<Event<VideoDetail>> = mutableDetail

    private val mutableAdState = MutableLiveData<Event<AdGroup>>()
    val adState: LiveData<Event<AdGroup>> = mutableAdState

    private val mutableFavorite = MutableLiveData<Event<VideoDetail>>()
    val favorite: LiveData<Event<VideoDetail>> = mutableFavorite

    private val mutableRecommend = MutableLiveData<Event<List<Any?>>>()
    val recommend: LiveData<Event<List<Any?>>> = mutableRecommend

    private val mutableError = MutableLiveData<Event<VideoDetail>>()
    val error: LiveData<Event<VideoDetail>> = mutableError

    /**
     * Persisted through PreferenceDelegate under "prefs_video_open", starting at 0, so it counts
     * opens across app runs.
     */
    internal var openCount by PreferenceDelegate("prefs_video_open", 0)

    init {
        viewModelScope.launch(block = PlayerInitLambda(this))
        // A stored 101 resets to 0 and then becomes 1, so after this block the stored count stays
        // between 1 and 101.
        val count = openCount
        // The open counter starts over once it passes 100
        if (count > 100) {
            openCount = 0
        }
        // The increment runs before the IO ad work is launched, so any read of openCount from that
        // work sees this open counted.
        openCount++
        viewModelScope.launch(Dispatchers.IO, block = PlayerAdsLambda(this))
    }

    override fun createStateHolder(): FavoriteSource {
        return r1_2.J(SubscriptionStateError(10), videoRepo)
    }

    fun updateFavoriteStatus(favoriteFlag: Boolean) {
        // Does nothing until a favorite event has been posted; otherwise it republishes a copy
        // with only isFavorite changed. It uses setValue, so it must be called on the main thread.
        val current = favorite.value?.content ?: return
        val updated = current.copy(isFavorite = favoriteFlag)
        mutableFavorite.value = Event(updated)
    }


    internal suspend fun fetchAdGroup(): AdGroup? {
        // Returns null when AdManager has no group for the slot; otherwise both lists are
        // converted with toAdModel.
        val group = (adManager.get() as AdManager).loadAdGroup("animat_player") ?: return null
        return AdGroup(
            group.primary.map { toAdModel(it) },
            group.secondary.map { toAdModel(it) }
        )
    }

    internal suspend fun showError(response: NetworkResponse.Error<*, *>, callback: y_2) {
        // The error is mapped on the current dispatcher, and only the callback dispatch moves to
        // the main dispatcher.
        val errorInfo = mapError(response)
        withContext(Dispatchers.Main, ErrorDispatchLambda(callback, errorInfo))
    }

    suspend fun postRecommend(videos: List<*>) {
        // Ads come first, then a title and the videos only if there are any. Two ads and three
        // videos give six rows, while no ads and no videos post an empty list through postValue.
        val items = ArrayList<Any?>()
        val ads = fetchInterstitialAds()
        if (ads != null) {
            items.addAll(ads)
        }
        if (videos.isNotEmpty()) {
            items.add(SectionTitle(0, null, ResourceText(emptyArray(), 2131952100), null, null))
            items.addAll(videos)
        }
        mutableRecommend.postValue(Event<List<Any?>>(items))
    }

    suspend fun fetchAdsWithCount(): Any? {
        // No rotating group gives null; otherwise the converted group and the open count go to
        // selectAds.
        return (adManager.get() as AdManager).loadRotatingAdGroup("animat_player")?.let { ads ->
            selectAds(
                AdGroup(
                    ads.primary.map { toImageAdEntity(it) },
                    ads.secondary.map { toImageAdEntity(it) }
                ),
                openCount
            )
        }
    }

    suspend fun fetchInterstitialAds(): List<*>? {
        return (adManager.get() as AdManager).loadInterstitialAds("animat_player")
            ?.map { toAdItem(it) }
    }

    suspend fun fetchPlayerAds(): List<ImageAdEntity>? {
        return with(adManager.get() as AdManager) {
            modifyBaseServerUrls("animat_player", true)
        }?.map { ad ->
            toImageAdEntity(ad)
        }?.let { adsList ->
            val countValue = openCount
            // Ads are shown only on every (interval + 1)-th open
            val frequency = adsList.firstOrNull()?.displayInterval
            // The interval comes from the first ad only. With an interval of 2, open 3 returns the
            // list because 3 % 3 is 0, open 4 returns null, and every count below 2 returns null.
            if (frequency == null || frequency <= 0 || countValue < frequency || countValue % (frequency + 1) != 0) {
                null
            } else {
                adsList.toCollection(ArrayList())
            }
        }
    }

    companion object {
        /** The delegated properties, as the Java frames read them ([openCount] only). */
        @JvmField val PLAYER_PROPERTIES: Array<kotlin.reflect.KProperty<*>> = arrayOf(PlayerViewModel::openCount)
    }

    /** The player's overlay ads ("animat_player"), as an event of their panels. */
    internal val mutableOverlayState = MutableLiveData<Any>()
    /** The video ad picked for this open, as an event of the VideoAdEntity. */
    internal val mutableVideoAd = MutableLiveData<Any>()
}
