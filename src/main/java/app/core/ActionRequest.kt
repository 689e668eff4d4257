package app.core

import analytics.AnalyticsTrackers
import android.os.Bundle

/**
 * A host line picked by the speed test, reported to every registered tracker: [source] is the
 * domain kind ("API", "COMIC", "IMAGE", "STREAM"), [name] the line (the fastest domain's URL, or
 * "預設線路" when every domain of the kind failed and the default line stays) and [kind] the report
 * (0: the line chosen for the kind).
 */
class ActionRequest(val source: String, val name: String, val kind: Int) {

    fun submit() {
        val event = when (kind) {
            0 -> "host_line"
            else -> throw IllegalArgumentException("Unknown action kind $kind")
        }
        val params = Bundle().apply {
            putString("type", source)
            putString("line", name)
        }
        for (tracker in AnalyticsTrackers.trackers) {
            tracker.analytics.logEvent(event, params)
        }
    }

    /** Same as [submit]. */
    fun send() = submit()
}
