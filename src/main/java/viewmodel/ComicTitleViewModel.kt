package viewmodel

/** The list screen's own view model: the result banner and the buy prompt (app.feed.AdViewModel). */
typealias ComicTitleViewModel = app.feed.AdViewModel
