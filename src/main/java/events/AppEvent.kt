/*
 * Each dispatch reports one screen view: it maps kind to a screen class and name, puts both in one
 * Bundle and logs that same Bundle to each tracker in AnalyticsTrackers.trackers.
 */
package events

import analytics.AnalyticsTrackers
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/** A screen view reported to every registered tracker; [kind] tells which screen (0: the favourites). */
class AppEvent(val kind: Int) {

    fun dispatch() {
        // Any kind other than 0 throws here, before a Bundle is built or anything is logged.
        val (screenClass, screenName) = when (kind) {
            0 -> "FavoriteActivity" to "favorite"
            else -> throw IllegalArgumentException("Unknown screen kind $kind")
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
