package app.version

import analytics.AnalyticsTrackers
import android.os.Bundle

/**
 * A screen shown on the way of a version update, reported to every registered analytics
 * tracker; [kind] tells which (3: the full-screen ad dialog opened for the update).
 */
class VersionEntryLog(val kind: Int) {
    fun record() {
        val params = Bundle().apply { putInt("entry_kind", kind) }
        for (tracker in AnalyticsTrackers.trackers) {
            tracker.analytics.logEvent("version_entry", params)
        }
    }
}
