package analytics

import tracking.FirebaseTracker

/**
 * The analytics trackers the app reports to. App registers the Firebase tracker at start-up.
 */
object AnalyticsTrackers {
    @JvmField
    val trackers: MutableList<FirebaseTracker> = ArrayList()
}
