package ad

import analytics.AnalyticsTrackers
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * An action reported to every registered tracker: [source] is the screen (for the list screen
 * its list type) or, for a host line, the domain kind ("API", "COMIC", "IMAGE", "STREAM"); [name]
 * the ad's name or the line (the fastest domain's URL, or "預設線路" when every domain of the kind
 * failed); [kind] the action (0: the line the speed test chose for the kind, 3: a tap on a banner ad).
 */
class ActionRequest(val source: String, val name: String, val kind: Int) {

    fun submit() {
        val event = when (kind) {
            0 -> "host_line"
            3 -> "banner_ad_click"
            else -> throw IllegalArgumentException("Unknown action kind $kind")
        }
        val params = Bundle().apply {
            putString(FirebaseAnalytics.Param.SOURCE, source)
            putString(FirebaseAnalytics.Param.ITEM_NAME, name)
        }
        for (tracker in AnalyticsTrackers.trackers) {
            tracker.analytics.logEvent(event, params)
        }
    }

    /** Same as [submit]. */
    fun send() = submit()
}
