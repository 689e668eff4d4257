package app.event

import analytics.AnalyticsTrackers
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * An ad analytics event reported to every registered tracker. [kind] tells which one it is
 * (6: a click on the image ad dialog's ad); [source] is the screen the ad was shown from and
 * [name] the ad's name.
 */
class UiUtils(val source: String, val name: String, val kind: Int) {

    fun send() {
        val event = when (kind) {
            6 -> "image_ad_click"
            else -> throw IllegalArgumentException("Unknown ad event kind $kind")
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
