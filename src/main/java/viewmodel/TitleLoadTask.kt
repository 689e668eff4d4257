package viewmodel

/** Posts the buy prompt to the list screen's view model (app.feed.ComicTitleLoader). */
typealias TitleLoadTask = app.feed.ComicTitleLoader
