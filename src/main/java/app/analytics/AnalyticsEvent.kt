package app.analytics

/** An ad click on a page, [ActionRequest] (page, ad name, kind), under the name the feed actions import. */
typealias AnalyticsEvent = ActionRequest
