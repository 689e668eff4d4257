package app.analytics

import analytics.AnalyticsTrackers
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * A view of one item's detail page, reported to every registered tracker; [kind] tells the item's
 * type (0: a comic), [id] and [name] which item it was.
 */
class ItemEvent(val kind: Int, val id: Int, val name: String) {

    fun log() {
        val contentType = when (kind) {
            0 -> "comic"
            else -> throw IllegalArgumentException("Unknown item kind $kind")
        }
        val params = Bundle().apply {
            putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType)
            putString(FirebaseAnalytics.Param.ITEM_ID, id.toString())
            putString(FirebaseAnalytics.Param.ITEM_NAME, name)
        }
        for (tracker in AnalyticsTrackers.trackers) {
            tracker.analytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, params)
        }
    }
}
