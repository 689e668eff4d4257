package app.analytics

import analytics.AnalyticsTrackers
import android.os.Bundle

/**
 * An ad click on page [page]: the ad's [name] and its [kind] (1 landscape ad, 2 member list
 * item, 3 image ad, 5 video ad slot), reported to every registered analytics tracker.
 */
class ActionRequest(val page: String?, val name: String?, val kind: Int) {
    fun send() {
        val params = Bundle().apply {
            putString("page", page)
            putString("ad_name", name)
            putInt("ad_type", kind)
        }
        // Not "ad_click": Firebase Analytics reserves that name and drops the event.
        for (tracker in AnalyticsTrackers.trackers) {
            tracker.analytics.logEvent("inhouse_ad_click", params)
        }
    }

    /** Same as [send]. */
    fun execute() = send()
}
