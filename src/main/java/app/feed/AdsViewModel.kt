package app.feed

/**
 * The result list's view model (its local and service in-list ads, loaded per list type) under
 * the name SetPreferenceRunner takes it by.
 */
typealias AdsViewModel = ResultListViewModel
