package app.analytics

/**
 * An ad click outside any named page: the ad's [name] and its [kind] (4 an in-reader ad, 8 the
 * video ad dialog), reported like [ActionRequest].
 */
class AdAnalyticsEvent(val name: String?, val kind: Int) {
    fun send() = ActionRequest(null, name, kind).send()
}
