package app.feed

import android.support.v4.media.session.y_2
import app.analytics.ItemEvent
import app.analytics.KeywordEvent
import app.data.model.JpHomeResp

// The names SuspendDispatcher calls the callbacks, view models and analytics by.

/** Reports [value] to the success callback c. */
internal fun y_2.onSuccess(value: Any?) = success(value)

/** Reports [value] to the failure callback d. */
internal fun y_2.onFailure(value: Any?) = failure(value)

/** Hands the error [dialog] to the failure callback d. */
internal fun y_2.showError(dialog: Any?) = failure(dialog)

/** Shows the Japanese home page [response] (see ComicReaderViewModel.loadContent). */
internal suspend fun ComicReaderViewModel.showHome(response: JpHomeResp) = loadContent(response)

/** Starts the page's image ads from the first page again. */
internal fun ComicReaderViewModel2.loadContent() = reset()

/** The analytics the favourites' detail and keyword pages report their views to. */
internal val FavoriteViewModelBase.tracker: FeedTracker? get() = FeedTracker

/** Sends the feed's analytics events to every registered tracker. */
internal object FeedTracker {
    fun track(event: ItemEvent) = event.log()

    fun track(event: KeywordEvent) = event.log()
}
