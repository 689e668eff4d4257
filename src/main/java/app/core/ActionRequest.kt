package app.core

/** The speed test's and the domain loader's name for the tracked action, [ad.ActionRequest]. */
typealias ActionRequest = ad.ActionRequest
