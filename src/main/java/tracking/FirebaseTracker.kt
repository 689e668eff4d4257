package tracking

import com.google.firebase.analytics.FirebaseAnalytics

/**
 * An analytics tracker that reports through Firebase Analytics.
 */
class FirebaseTracker(@JvmField val analytics: FirebaseAnalytics)
