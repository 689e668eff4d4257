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
        for (tracker in AnalyticsTrackers.trackers) {
            tracker.analytics.logEvent("ad_click", params)
        }
    }
}
