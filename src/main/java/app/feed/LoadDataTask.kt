package app.feed

/** The start of a request as SingleTaskRunner names it (shows the loading state). */
typealias LoadDataTask = FetchDispatchBlock
