package track

import app.analytics.ActionRequest

/** An ad click on the video screen: the ad's [name] and its [kind] (9 landscape ad, 10 video ad slot). */
class ClickEvent(private val name: String?, private val kind: Int) {
    fun report() = ActionRequest("視頻", name, kind).send()
}
