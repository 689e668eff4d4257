/*
 * Loads summary ads from the lazily obtained content repository, keeps a history list and
 * publishes results through LiveData pairs, a mutable field behind a read-only view. Construction
 * starts the favorite state machine in the view-model scope and bumps the open counter. The
 * summary ad loaders then use that counter to choose an ad or decide whether one appears. History
 * is published whole or shortened, in stored or reversed order, depending on hasLoaded. Most
 * results are wrapped in Event before posting.
 */
package app.feed

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ads2.AdContent
import app.ads2.AdRepository
import app.ads2.ContentRepository
import app.convert.toSummaryAd
import app.convert.toTableAd
import dagger.Lazy
import app.entity.HeaderEntity
import app.entity.IntroEntity
import app.entity.EmptyEntry as Placeholder
import app.mapper.toImageAdEntity
import app.prefs.GifImageHolder
import app.sync.AdInsertion
import app.common.Event
import app.ui.StateHolder
import app.ui.Title
import com.g2.app.data.entity.ImageAdEntity
import favorites.db.FavoriteStore
import app.history.HistoryRepository
import kotlinx.coroutines.launch

class HistoryViewModel(
    val comicRepo: Lazy<app.network.RemoteDataRepository>,
    val adManager: Lazy<ContentRepository>,
    val historyRepo: Lazy<HistoryRepository>,
    override val dataStoreManager: AdRepository,
    favoriteRepo: FavoriteStore,
    application: Application,
    
) : FavoriteViewModel(favoriteRepo, application) {

    /**
     * Summary and history LiveData are public, so outside code can post to them; the other streams
     * expose only read-only views.
     */
    val summaryLiveData = MutableLiveData<Any?>()
    val summaryState: LiveData<Any?> = summaryLiveData
    val historyLiveData = MutableLiveData<Any?>()
    val historyState: LiveData<Any?> = historyLiveData
    private val adsLiveData = MutableLiveData<Any?>()
    val adsState: LiveData<Any?> = adsLiveData
    private val progressLiveData = MutableLiveData<Any?>()
    val progressState: LiveData<Any?> = progressLiveData
    private val favoriteLiveData = MutableLiveData<Any?>()
    val favoriteState: LiveData<Any?> = favoriteLiveData
    private val openCountLiveData = MutableLiveData<Any?>()
    val openCountState: LiveData<Any?> = openCountLiveData

    /** The stored ad configuration, posted by the configuration load. */
    val configState = MutableLiveData<Any?>()

    internal val summaryItems = ArrayList<Any?>()
    val historyItems = ArrayList<Any?>()
    var hasLoaded = false
    private var isReversed = false

    /**
     * Read and written through the GifImageHolder delegate with key prefs_intro_open and default
     * 0; every read and write below goes through it.
     */
    var openCount: Int by GifImageHolder("prefs_intro_open", 0)

    init {
        viewModelScope.launch {
            stateMachine(favoriteStateHandler())
        }
        // The counter wraps around after 100 opens
        if (openCount > 100) {
            // A stored 101 is reset here and becomes 1 after the increment below, while a stored
            // 100 becomes 101.
            openCount = 0
        }
        openCount = openCount + 1
    }

    override fun createStateHolder(): StateHolder<Any?> {
        return com.google.android.gms.internal.measurement.r1_2.J(ItemTransform(2), comicRepo)
    }

    /**
     * Uses the popup "summary" set and returns null when nothing loads; the open counter is passed
     * with both lists to AdInsertion.getImageAdAt, whose result is returned.
     */
    suspend fun loadSummaryWithProgress(): Any? {
        val summary = adManager.get().loadPopup("summary") ?: return null
        val adList = summary.ads.map { it.toImageAdEntity() }
        val offlineList = summary.unite.map { it.toImageAdEntity() }
        return AdInsertion.getImageAdAt(AdContent(adList, offlineList), openCount)
    }

    suspend fun loadSummary(): AdContent? {
        val summary = adManager.get().loadGeneral("summary") ?: return null
        val adList = summary.ads.map { it.toSummaryAd() }
        val offlineList = summary.unite.map { it.toSummaryAd() }
        return AdContent(adList, offlineList)
    }

    suspend fun loadSummaryWithAd(): List<Any?>? {
        val ads = adManager.get()
            .loadFullImage("summary", true)
            ?.map { it.toImageAdEntity() }
            ?.toMutableList()
            ?: return null
        val count = openCount

        // The ad is shown on every (limit + 1)-th open once the limit is reached
        return ads.first()
            .takeIf { view ->
                val limit = (view as ImageAdEntity).limit
                // Only the first entity's limit decides for the whole list. With limit 3, count 4
                // passes (4 >= 3 and 4 % 4 == 0) and the full list is returned. Count 5 gives
                // null, as does a null or zero limit.
                limit != null && limit > 0 && count >= limit && count % (limit + 1) == 0
            }
            ?.let { ads }
    }

    suspend fun loadSummaryItems(): List<Any?>? {
        val table = adManager.get().loadTableImage("summary") ?: return null
        return table.map { it.toTableAd() }
    }

    /**
     * Table items from loadSummaryItems come first; the header and the given ads are appended only
     * when ads is non-empty, so no table and no ads posts an empty list. postValue allows calling
     * from a background thread.
     */
    suspend fun appendAdsAndHeader(ads: List<Any?>) {
        val adsList = ArrayList<Any?>()
        loadSummaryItems()?.let { items -> adsList.addAll(items) }
        if (ads.isNotEmpty()) {
            val title = Title(emptyArray<Any>(), 2131952100)
            adsList.add(HeaderEntity(0, null, title, null, null))
            adsList.addAll(ads)
        }
        val value = Event(adsList)
        adsLiveData.postValue(value)
    }

    /**
     * Remembers the order and republishes: the full list once hasLoaded is set, otherwise the
     * shortened form. Uses value, so it must run on the main thread.
     */
    fun setReversed(reversed: Boolean) {
        isReversed = reversed
        val items = if (hasLoaded) {
            if (reversed) historyItems.reversed() else historyItems
        } else {
            limitHistoryItems(historyItems, reversed)
        }
        historyLiveData.value = Event(items)
    }

    // Long lists are shortened to the first 8 and the last 3 items around a placeholder
    internal fun limitHistoryItems(list: ArrayList<Any?>, reversed: Boolean): List<Any?> {
        val items = if (reversed) list.reversed() else list
        val limit = 12
        // The size check and the cut see the same count. 12 items pass unchanged, while 13 become
        // the first 8, the placeholder and the last 3, twelve entries.
        if (list.size <= limit) return items
        val headCount = 8
        val tailCount = 3
        val result = ArrayList<Any?>()
        result.addAll(items.take(headCount))
        result.add(Placeholder)
        result.addAll(items.takeLast(tailCount))
        return result
    }

    /**
     * Does nothing unless summaryState currently holds an Event wrapping an IntroEntity; otherwise
     * it posts a copy with isFavorite set to the flag.
     */
    fun updateLatestItem(isNew: Boolean) {
        val intro = (summaryState.value as Event<*>?)
            ?.content as IntroEntity?
            ?: return
        val updated =
            intro.copy(
                isFavorite = isNew
            )
        summaryLiveData.value = Event(updated)
    }

    fun dataStoreManager(): AdRepository {
        return dataStoreManager
    }

    companion object {
        /** The delegated properties, as the Java frames read them ([openCount] only). */
        @JvmField val openCountProperties: Array<kotlin.reflect.KProperty<*>> = arrayOf(HistoryViewModel::openCount)
    }
}
