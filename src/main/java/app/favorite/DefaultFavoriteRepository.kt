package app.favorite

/** The video favourites store under the name the favourite view models use. */
typealias DefaultFavoriteRepository = favorites.db.VideoFavoriteStore
