package app.feed

/**
 * The comic detail's view model (its configuration state, its comic repository) under the name the
 * configuration load ([LoadResultJob]) and the recommendations' prefetch ([PrefetchRunner]) take it by.
 */
typealias SearchRepository = HistoryViewModel
