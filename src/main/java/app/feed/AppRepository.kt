package app.feed

/** The app's API repository, under the name the view models take it by. */
typealias AppRepository = app.network.ApiRepository
