package app.analytics

import analytics.AnalyticsTrackers
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * A search screen's view, reported to every registered tracker; [kind] tells which one (6: the
 * search results, 7: the search screen).
 */
class SearchScreenView(val kind: Int) {

    fun track() {
        val (screenClass, screenName) = when (kind) {
            6 -> "TabbedSearchFragment" to "search_result"
            7 -> "SearchActivity" to "search"
            else -> throw IllegalArgumentException("Unknown search screen kind $kind")
        }
        val params = Bundle().apply {
            putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass)
            putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
        }
        for (tracker in AnalyticsTrackers.trackers) {
            tracker.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params)
        }
    }
}
