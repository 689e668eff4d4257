package app.report

/** An ad click report ([app.analytics.ActionRequest]), under the name the comic detail imports. */
typealias ActionRequest = app.analytics.ActionRequest
