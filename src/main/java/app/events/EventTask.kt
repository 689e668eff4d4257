package app.events

import analytics.AnalyticsTrackers
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * A tap on an upgrade offer, reported to every registered tracker as EventTracker reports its own;
 * [kind] tells where it was (2: the search screen's floating button).
 */
class EventTask(val kind: Int) : Runnable {
    override fun run() {
        val origin = when (kind) {
            2 -> "search_fab"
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
