package app.feed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.common.Event
import app.entity.IntroEntry
import app.core.state.UserStore
import app.history.HistoryRepository
import dagger.Lazy

/**
 * The comic detail view model's members under the names its loaders use: the summary event
 * (the loaded comic), the chapter entries, the history repository and the chapter list state.
 */
internal val HistoryViewModel.seriesEvent: LiveData<Any?> get() = summaryState

/** The current value of a state, or null before anything was posted. */
internal fun <T> LiveData<T>.current(): T? = value

internal val HistoryViewModel.historyRepository: Lazy<HistoryRepository> get() = historyRepo

/** The full chapter list (chips or rows; never the gap entry). */
@Suppress("UNCHECKED_CAST")
internal val HistoryViewModel.items: List<IntroEntry> get() = historyItems as List<IntroEntry>

/** The chapter list as shown. */
internal val HistoryViewModel.state: LiveData<Any?> get() = historyState

/** Posts the shown chapter list again, so entries changed in place are redrawn. */
internal fun HistoryViewModel.refresh(state: LiveData<Any?>) {
    val shown = (state.value as Event<*>?)?.content ?: return
    historyLiveData.postValue(Event(shown))
}

/** A chapter chip or row counts as watched once any history entry has its id. */
internal var app.entity.ChapterGridItem.isWatched: Boolean
    get() = isRead
    set(value) { isRead = value }

internal var app.entity.ChapterGridItem.isLastWatched: Boolean
    get() = isLastRead
    set(value) { isLastRead = value }

internal var app.entity.ChapterListItem.isWatched: Boolean
    get() = isRead
    set(value) { isRead = value }

internal var app.entity.ChapterListItem.isLastWatched: Boolean
    get() = isLastRead
    set(value) { isLastRead = value }

/** The favourite footer ads' state, which the summary loaders post to. */
@Suppress("UNCHECKED_CAST")
internal val HistoryViewModel.favoriteLiveData: MutableLiveData<Any?> get() = favoriteState as MutableLiveData<Any?>

/** The ad list state the summary-ads loader posts to. */
@Suppress("UNCHECKED_CAST")
internal val HistoryViewModel.progressLiveData: MutableLiveData<Any?> get() = progressState as MutableLiveData<Any?>

/** LiveData.postValue under its R8 name: posts from any thread. */
internal fun <T> MutableLiveData<T>.i(value: T) = postValue(value)

/** The stored ad data repository (bottom and summary ads). */
internal val HistoryViewModel.localRepo: Lazy<app.ads2.ContentRepository> get() = adManager

/**
 * Follows the signed-in user for as long as the view model lives, handing each user to
 * [handler].
 */
internal suspend fun HistoryViewModel.stateMachine(handler: suspend (app.entity.UserEntity) -> Unit) {
    UserStore.userFlow.collect { handler(it) }
}

/** A signed-out user has no favourites, so the loaded comic is shown as not favourite then. */
internal fun HistoryViewModel.favoriteStateHandler(): suspend (app.entity.UserEntity) -> Unit = { user ->
    if (!user.isSigned && (summaryState.value as Event<*>?)?.content != null) {
        kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main) { updateLatestItem(false) }
    }
}
