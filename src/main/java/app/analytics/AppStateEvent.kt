package app.analytics

import analytics.AnalyticsTrackers
import android.os.Bundle

/**
 * The app's state change, reported to every registered tracker; [kind] tells which one
 * (0: the main screen went to the background with the app's task still alive, 1: the last
 * activity of the app was closed).
 */
class AppStateEvent(val kind: Int) {

    fun send() {
        val event = when (kind) {
            0 -> "app_background"
            1 -> "app_exit"
            else -> throw IllegalArgumentException("Unknown app state kind $kind")
        }
        for (tracker in AnalyticsTrackers.trackers) {
            tracker.analytics.logEvent(event, Bundle())
        }
    }
}
