package events

import analytics.AnalyticsTrackers
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * A list screen's view reported to every registered tracker; [kind] tells which list screen
 * (0: the list screen) and [keyword] the category, classic or tag it lists (null when none).
 */
class ListSerializer(val keyword: String?, val kind: Int) {

    fun send() {
        val (screenClass, screenName) = when (kind) {
            0 -> "ListActivity" to "list"
            else -> throw IllegalArgumentException("Unknown list screen kind $kind")
        }
        val params = Bundle().apply {
            putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass)
            putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
            putString("keyword", keyword)
        }
        for (tracker in AnalyticsTrackers.trackers) {
            tracker.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params)
        }
    }
}
