package app.favorite

import androidx.lifecycle.LiveData

/**
 * The local favourites store a favourite view model works on (comics: favorites.db.FavoriteStore,
 * videos: favorites.db.VideoFavoriteStore). [tag] is the series hash of the item, [id] its comic
 * or video id.
 */
interface FavoriteRepository {
    /** Each favourite saved by [addFavorite]. */
    fun observeFavorites(): LiveData<*>

    /** Each favourite removed by [deleteFavorite] (as the item it was called with). */
    fun observeHistory(): LiveData<*>

    suspend fun addFavorite(tag: String, id: Int)

    /** Removes every local favourite row of item [id]. */
    suspend fun deleteFavorite(tag: String, id: Int)
}
