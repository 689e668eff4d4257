package U4

import analytics.AnalyticsEvent

/** Reports a drawer-screen link click of [kind] (4: the member menu's link) when started. */
class ActionTask(private val kind: Int) {
    fun start() = AnalyticsEvent(kind).send()
}
