// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package breadcrumbs

import crashlytics.BreadcrumbLogger

/** Takes the receiver that analytics events are logged to as breadcrumbs. */
interface BreadcrumbRegistry {
    fun setAnalyticsReceiver(analyticsReceiver: BreadcrumbLogger)
}
