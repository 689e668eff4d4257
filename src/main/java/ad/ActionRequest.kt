package ad

import analytics.AnalyticsTrackers
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * An ad action reported to every registered tracker: [source] is the screen (for the list screen
 * its list type), [name] the ad's name and [kind] the action (3: a tap on a banner ad).
 */
class ActionRequest(val source: String, val name: String, val kind: Int) {

    fun submit() {
        val event = when (kind) {
            3 -> "banner_ad_click"
            else -> throw IllegalArgumentException("Unknown ad action kind $kind")
        }
        val params = Bundle().apply {
            putString(FirebaseAnalytics.Param.SOURCE, source)
            putString(FirebaseAnalytics.Param.ITEM_NAME, name)
        }
        for (tracker in AnalyticsTrackers.trackers) {
            tracker.analytics.logEvent(event, params)
        }
    }
}
