package app.analytics

import analytics.AnalyticsTrackers
import app.core.a
import com.google.android.gms.internal.measurement.MeasurementClient

/** The registered analytics trackers (analytics.AnalyticsTrackers), each with the client its events are queued on. */
object AnalyticsRegistry {
    val trackers: List<Tracker>
        get() = AnalyticsTrackers.trackers.map { Tracker(Analytics(it.analytics.a)) }

    /** One registered tracker; [analytics] holds the client its events are queued on. */
    class Tracker(@JvmField val analytics: Analytics)

    /** An analytics instance's measurement client [a]. */
    class Analytics(@JvmField val a: MeasurementClient)
}
