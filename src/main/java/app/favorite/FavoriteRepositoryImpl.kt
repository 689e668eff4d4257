package app.favorite

/** The comic favourites store under the name the favourite view models use. */
typealias FavoriteRepositoryImpl = favorites.db.FavoriteStore
