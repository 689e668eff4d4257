package app.analytics

import analytics.AnalyticsTrackers
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/** A view of keyword [name]'s page ([id] the keyword's id), reported to every registered tracker as a search. */
class KeywordEvent(val name: String, val id: Int) {

    fun log() {
        val params = Bundle().apply {
            putString(FirebaseAnalytics.Param.SEARCH_TERM, name)
            putString(FirebaseAnalytics.Param.ITEM_ID, id.toString())
        }
        for (tracker in AnalyticsTrackers.trackers) {
            tracker.analytics.logEvent(FirebaseAnalytics.Event.SEARCH, params)
        }
    }
}
