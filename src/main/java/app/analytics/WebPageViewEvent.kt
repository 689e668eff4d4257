package app.analytics

import analytics.AnalyticsTrackers
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * A screen view of an in-app web page, reported to every registered tracker. [title] is the page's
 * title (may be null); [kind] tells which web page screen it was.
 */
class WebPageViewEvent(val title: String?, val kind: Int) {

    fun log() {
        val params = Bundle().apply {
            putString(FirebaseAnalytics.Param.SCREEN_NAME, title)
            putString(FirebaseAnalytics.Param.SCREEN_CLASS, "WebPageFragment")
            putInt("kind", kind)
        }
        for (tracker in AnalyticsTrackers.trackers) {
            tracker.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params)
        }
    }
}
