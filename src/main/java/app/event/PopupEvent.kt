package app.event

import analytics.AnalyticsTrackers
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * A popup analytics event reported to every registered tracker; [kind] tells which popup was
 * acted on (5: the announcement popup, 8: the early-access popup).
 */
class PopupEvent(val kind: Int) {

    fun send() {
        val popup = when (kind) {
            5 -> "announcement"
            8 -> "early_access"
            else -> throw IllegalArgumentException("Unknown popup event kind $kind")
        }
        val params = Bundle().apply {
            putString(FirebaseAnalytics.Param.ITEM_NAME, popup)
        }
        for (tracker in AnalyticsTrackers.trackers) {
            tracker.analytics.logEvent("popup_click", params)
        }
    }
}
