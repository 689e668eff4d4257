package analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * A click on one of the drawer screens' outside links, reported to every registered tracker;
 * [kind] tells which link (6: the home screen's top-right link, 4: the member menu's link).
 */
class AnalyticsEvent(val kind: Int) {

    fun send() {
        val position = when (kind) {
            4 -> "member_menu"
            6 -> "home_top_right"
            else -> throw IllegalArgumentException("Unknown link event kind $kind")
        }
        val params = Bundle().apply {
            putString(FirebaseAnalytics.Param.ITEM_NAME, position)
        }
        for (tracker in AnalyticsTrackers.trackers) {
            tracker.analytics.logEvent("link_click", params)
        }
    }
}
