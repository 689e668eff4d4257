/*
 * Abstract favourites view model that accepts either of two favourite repository types and passes
 * it, with the application, to FavoriteViewModelBase.
 */
package app.feed

import android.app.Application
import app.favorite.DefaultFavoriteRepository
import app.favorite.FavoriteRepositoryImpl
import app.type.ItemType

abstract class FavoriteViewModel : FavoriteViewModelBase {
    constructor(favoriteRepo: FavoriteRepositoryImpl, application: Application) : super(favoriteRepo, application) {
        val companion = ItemType.Companion
    }

    constructor(favoriteRepo: DefaultFavoriteRepository, application: Application) : super(favoriteRepo, application) {
        val companion = ItemType.Companion
    }
}
