package event

import analytics.AnalyticsTrackers
import android.os.Bundle

/**
 * An ad click outside a list page: the ad's [name] and its [kind] (6: a reader side ad),
 * reported to every registered analytics tracker.
 */
class TrackEvent(val name: String?, val kind: Int) {
    fun send() {
        val params = Bundle().apply {
            putString("ad_name", name)
            putInt("ad_type", kind)
        }
        // Not "ad_click": Firebase Analytics reserves that name and drops the event.
        for (tracker in AnalyticsTrackers.trackers) {
            tracker.analytics.logEvent("inhouse_ad_click", params)
        }
    }
}
