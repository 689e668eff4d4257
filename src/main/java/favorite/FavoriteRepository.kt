package favorite

/** The local favourites store under the name the player view model uses. */
typealias FavoriteRepository = app.favorite.FavoriteRepository
