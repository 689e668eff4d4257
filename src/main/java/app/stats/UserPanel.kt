package app.stats

import analytics.AnalyticsTrackers
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * A tap on an ad of a home screen, reported to every registered tracker: [source] is the screen
 * ("韓漫"), [name] the ad's name and [kind] where the ad sat (2: the featured ads after the list,
 * 3: the banner).
 */
class UserPanel(val source: String, val name: String, val kind: Int) {

    fun report() {
        val event = when (kind) {
            2 -> "featured_ad_click"
            3 -> "banner_ad_click"
            else -> throw IllegalArgumentException("Unknown ad position kind $kind")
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
