package app.manager

/** The ad content repository, [app.ads2.ContentRepository], under the name the home view model injects. */
typealias AdManager = app.ads2.ContentRepository
