package app.notify

import analytics.AnalyticsTrackers
import android.os.Bundle

/**
 * A start-up status report sent to every registered tracker; [kind] tells which one. 1: the host
 * load's outcome [text] (e.g. "失敗"); 0: the problems the host mirrors met, comma-separated in
 * [text], with [resolved] telling whether a fallback still found a host.
 */
class StatusMessage(val kind: Int, val text: String, val resolved: Boolean) {

    constructor(text: String, kind: Int) : this(kind, text, false)

    fun send() {
        val (event, params) = when (kind) {
            1 -> "host_load" to Bundle().apply { putString("result", text) }
            0 -> "host_issues" to Bundle().apply {
                putString("issues", text)
                putBoolean("resolved", resolved)
            }
            else -> throw IllegalArgumentException("Unknown status kind $kind")
        }
        for (tracker in AnalyticsTrackers.trackers) {
            tracker.analytics.logEvent(event, params)
        }
    }
}
