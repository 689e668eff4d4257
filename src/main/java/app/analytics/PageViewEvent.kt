package app.analytics

import analytics.AnalyticsTrackers
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * A screen view of one of the home tabs, reported to every registered tracker; [kind] tells
 * which one (8: the video home tab).
 */
class PageViewEvent(val kind: Int) {

    fun log() {
        val (screenClass, screenName) = when (kind) {
            8 -> "HomeFragment" to "video_home"
            else -> throw IllegalArgumentException("Unknown page kind $kind")
        }
        val params = Bundle().apply {
            putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass)
            putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
        }
        for (tracker in AnalyticsTrackers.trackers) {
            tracker.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params)
        }
    }
}
