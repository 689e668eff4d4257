package app.events

import analytics.AnalyticsTrackers
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * A member-centre tab shown ([tabId], e.g. 1001 change password), reported to every registered
 * analytics tracker; [kind] 0 is the member centre's tab strip.
 */
class TabEvent(val tabId: Int, val kind: Int) {
    fun send() {
        val params = Bundle().apply {
            putString(FirebaseAnalytics.Param.ITEM_ID, tabId.toString())
            putInt("tab_kind", kind)
        }
        for (tracker in AnalyticsTrackers.trackers) {
            tracker.analytics.logEvent("member_tab", params)
        }
    }
}
