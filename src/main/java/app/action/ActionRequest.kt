package app.action

/** The ad-click report, [app.analytics.ActionRequest], under the name the member form imports. */
typealias ActionRequest = app.analytics.ActionRequest
