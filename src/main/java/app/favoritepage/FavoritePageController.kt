package app.favoritepage

/** The favourites screen's tab listener, which TaskDispatcher (kind 19) makes. */
typealias FavoritePageController = favorite.FavoriteTabSelectedListener
