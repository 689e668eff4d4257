package app.plan

import analytics.AnalyticsTrackers
import android.os.Bundle

/**
 * The plan (VIP purchase) screen opened from somewhere, reported to every registered analytics
 * tracker; [kind] tells where from (3: the full-screen ad dialog's level-up button).
 */
class PlanEntryLog(val kind: Int) {
    fun record() {
        val params = Bundle().apply { putInt("entry_kind", kind) }
        for (tracker in AnalyticsTrackers.trackers) {
            tracker.analytics.logEvent("plan_entry", params)
        }
    }
}
