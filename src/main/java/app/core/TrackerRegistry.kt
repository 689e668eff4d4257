package app.core

import app.analytics.AnalyticsRegistry

/** The registered analytics trackers, under the name the token step reaches them by. */
object TrackerRegistry {
    val trackers: List<AnalyticsRegistry.Tracker>
        get() = AnalyticsRegistry.trackers
}
