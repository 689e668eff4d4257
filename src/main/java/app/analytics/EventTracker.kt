package app.analytics

import analytics.AnalyticsTrackers
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * A tap on an upgrade offer, reported to every registered tracker; [kind] tells where it was
 * (2: the search screen's floating button, 7: the video ad dialog's upgrade button).
 */
class EventTracker(val kind: Int) {

    fun track() {
        val origin = when (kind) {
            2 -> "search_fab"
            7 -> "video_ad"
            else -> throw IllegalArgumentException("Unknown upgrade event kind $kind")
        }
        val params = Bundle().apply {
            putString(FirebaseAnalytics.Param.ITEM_NAME, origin)
        }
        for (tracker in AnalyticsTrackers.trackers) {
            tracker.analytics.logEvent("level_up_click", params)
        }
    }
}
