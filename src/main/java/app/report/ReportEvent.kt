package app.report

/** An ad click report (page, ad name, ad type), under the name MultiTypeHandler's banner click sends. */
typealias ReportEvent = app.analytics.ActionRequest
