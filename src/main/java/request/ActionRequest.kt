package request

/** The ad-click analytics request (app.analytics.ActionRequest). */
typealias ActionRequest = app.analytics.ActionRequest
