package app.feed

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.ads2.AdRepository
import app.data.datastore.DataStoreManager
import app.entity.BannerAdEntity
import app.common.Event
import com.g2.app.data.entity.ImageAdEntity

class AdFavoritesViewModel(
    private val adManager: dagger.Lazy<app.ads2.ContentRepository>,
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

    /** Loads the favourites banner ads into [adList] (null when there are none). */
    suspend fun loadFavorites() {
        _adList.postValue(fetchFavoriteAds())
    }

    /** The locked page's dialog confirmed: the plan screen to open (its source), an event. */
    val openPlan = MutableLiveData<app.common.Event<String>>()

    /** The locked page's dialog cancelled: the page closes, an event. */
    val closePage = MutableLiveData<app.common.Event<Unit>>()

    /** The locked page's cancel (showFavoriteDialog, the dialog's negative button): the page closes. */
    fun clearUserFavorites() {
        closePage.value = Event(Unit)
    }

    /** The locked page's confirm (showFavoriteDialog, the dialog's positive button): the plan screen opens. */
    fun clearAllFavorites() {
        openPlan.value = Event("收藏")
    }

    /** Posts the buy prompt (first-buy or re-buy) to [mutableDialog]. */
    suspend fun updateVersion() = adStateCoroutine(this)

    /** Publishes the stored user again, so the screens showing it follow. */
    suspend fun removeExist() = configCoroutine(this)

    private val _navigateLandscape = MutableLiveData<LandscapeTarget?>()

    /** The favourite video to play full screen; null once the screen has opened it. */
    val navigateLandscape: LiveData<LandscapeTarget?> = _navigateLandscape

    /** Plays [target] full screen. */
    fun openLandscape(target: LandscapeTarget) {
        _navigateLandscape.value = target
    }

    /** The full-screen player was opened: the request is cleared. */
    fun doneNavigating() {
        _navigateLandscape.value = null
    }

    private val _showWeb = MutableLiveData<Pair<String?, String>?>()

    /** A web page to show (its title and address); null once shown. */
    val showWeb: LiveData<Pair<String?, String>?> = _showWeb

    /** Shows the web page [url] titled [title]. */
    fun openWeb(title: String?, url: String) {
        _showWeb.value = title to url
    }

    /** The web page was opened: the request is cleared. */
    fun webShowed() {
        _showWeb.value = null
    }

    private val _loginUser = MutableLiveData<Boolean>()

    /** Whether a user is signed in (read when the view model is made). */
    val loginUser: LiveData<Boolean> = _loginUser

    init {
        viewModelScope.launch { _loginUser.value = loadLoginState() }
    }

    /** Status events (ClearCallbackAction posts one after its action). */
    @JvmField val mutableStatus = EventLiveData<Any?>()

    /** The current search text (ClearCallbackAction clears it). */
    var query: String = ""
}
