/*
 * Holds the home screen state: three fixed tabs plus LiveData for a start-up dialog, its
 * visibility, a navigation target and a banner. On construction it launches loadHome, which
 * prefers a VIP-hour promotion over a news dialog, publishes whether either exists, then posts the
 * first ad page as the banner. The companion builds list models from a kind and an optional
 * source.
 */
package app.feed

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ads.toAdItem
import com.g2.app.R
import app.data.datastore.News
import app.data.model.DialogButton
import app.data.model.DialogContent
import app.entity.MainTabEntity
import app.entity.UiModel
import app.manager.AdManager
import app.manager.DataStoreManager
import app.repository.ComicRepository
import app.sync.EnumKind
import app.source.ResultSource
import app.ui.StaticTitleProvider as EmptyText
import app.util3.RawText
import app.common.Event as SuccessItems
import app.ui.Title
import text.AdText as UiText
import dagger.Lazy
import kotlinx.coroutines.launch

class HomeViewModel2(
    val adManager: Lazy<AdManager>,
    val comicRepo: Lazy<ComicRepository>,
    override val dataStoreManager: DataStoreManager,
    application: Application
) : BaseViewModel(application) {

    val homeTabs = listOf(
        MainTabEntity(Title(arrayOf(), R.string.title_home), "kr_home"),
        MainTabEntity(Title(arrayOf(), R.string.korea), "jp_home"),
        MainTabEntity(Title(arrayOf(), R.string.other), "video_home")
    )

    private val _dialog = MutableLiveData<SuccessItems<DialogContent>>()
    val homeDialog = _dialog

    private val _isShow = MutableLiveData<SuccessItems<Boolean>>()
    val isShow = _isShow

    private val _nav = MutableLiveData<SuccessItems<News>>()
    val nav = _nav

    private val _banner = MutableLiveData<SuccessItems<Any?>>()
    val banner = _banner
    /** The same banner LiveData, as the Java page-list job posts to it. */
    @Suppress("UNCHECKED_CAST")
    @JvmField val mutableBanner = _banner as MutableLiveData<Any?>

    /** Whether the drawer hint was shown once (pref_drawer_nav_hint). */
    var navHintShown: Boolean by prefs.PreferenceDelegate("pref_drawer_nav_hint", false)

    /** The plan icon for the floating button (first buy or re-buy), posted by the status check. */
    val mutableError = MutableLiveData<SuccessItems<String>>()
    val error = mutableError

    /**
     * Runs during construction, so the first load starts as soon as the view model exists, and its
     * results reach the LiveData later from the coroutine.
     */
    init { loadHome() }

    suspend fun loadBookInfo(): DialogContent? {
        // No stored news yields null, which loadHome reads as no dialog.
        val news = dataStoreManager.fetchNews() ?: return null
        val neg = news.negButton
        return DialogContent(
            icon = R.drawable.broadcasting,
            title = RawText(news.title),
            subtitle = news.subtitle?.let { RawText(it) },
            message = RawText(news.message),
            image = news.image,
            positive = DialogButton(RawText(news.posButton)) { _nav.value = SuccessItems(news) },
            negative = if (!neg.isNullOrEmpty()) DialogButton(RawText(neg)) { } else null
        )
    }

    /**
     * Maps the ad manager's page at index 0 to an ad item; a missing page gives null, which
     * loadHome still posts as the banner.
     */
    suspend fun loadCountItem() = adManager.get().getPageAt(0)?.toAdItem()

    suspend fun loadPromotion(): DialogContent? {
        // Offered only while isVipHour is set; otherwise null, so loadHome falls back to the news
        // dialog.
        if (!dataStoreManager.fetchAppInfo().isVipHour) return null
        return DialogContent(
            icon = R.drawable.congrats,
            title = Title(arrayOf(), R.string.tip_ad_free),
            message = Title(arrayOf(), R.string.tip_ad_free_msg),
            positive = DialogButton(Title(arrayOf(), R.string.confirm)) { },
        )
    }

    fun loadHome() {
        viewModelScope.launch {
            // The promotion wins: news is fetched only when loadPromotion returns null.
            val dialog = loadPromotion() ?: loadBookInfo()
            // Visibility is posted before the dialog, and false is still posted when there is no
            // dialog, so observers can hide it.
            _isShow.value = SuccessItems(dialog != null)
            if (dialog != null) _dialog.value = SuccessItems(dialog)
            // The banner is posted after the dialog steps, even when it is null.
            _banner.value = SuccessItems(loadCountItem())
        }
    }

    companion object {
        /** This view model's delegated properties, as the Java start-up steps read them. */
        @JvmField val delegatedProperties: Array<kotlin.reflect.KProperty<*>> = arrayOf(HomeViewModel2::navHintShown)

        /**
         * Example: SUBS_ITEM with a source shows data.title; SUBS_ITEM with null data shows
         * EmptyText; any other kind uses its own res string and keeps data as given.
         */
        fun createItem(t: EnumKind, data: ResultSource?): UiModel {
            val text: UiText = when (t) {
                EnumKind.SUBS_ITEM -> if (data != null) Title(arrayOf(), data.title) else EmptyText
                else -> Title(arrayOf(), t.res)
            }
            return UiModel(t, text, data)
        }
    }
}
