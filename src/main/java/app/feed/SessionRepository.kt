package app.feed

/**
 * The result list's view model (its data store holds the user; its favourite-state report takes a
 * flag and the session) under the name the session pieces take it by.
 */
typealias SessionRepository = ResultListViewModel
