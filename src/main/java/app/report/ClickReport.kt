package app.report

import app.analytics.ActionRequest

/**
 * An ad click with no page name: the ad's [name] and its [kind] (5 a landscape ad, 7 a medium
 * ad), reported like [ActionRequest].
 */
class ClickReport(val name: String?, val kind: Int) {
    fun send() = ActionRequest(null, name, kind).send()
}
