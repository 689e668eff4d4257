/*
 * Favourite comics are stored through FavoriteDatabase, and each change is announced: the add path
 * inserts, then posts the row to saved, and the delete path deletes by comic id, then posts to
 * removed.
 */
package favorites.db

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.favorite.FavoriteRepository

/** The local favourite comics (table `favorite`), with the rows saved and removed as live data. */
class FavoriteStore(val dao: FavoriteDatabase) : FavoriteRepository {

    private val saved = MutableLiveData<FavoriteEntity>()
    private val removed = MutableLiveData<FavoriteEntity?>()

    override fun observeFavorites(): LiveData<FavoriteEntity> = saved

    override fun observeHistory(): LiveData<FavoriteEntity?> = removed

    override suspend fun addFavorite(tag: String, id: Int) {
        // With id 0, SQLite assigns the row id, but the posted entity still carries 0.
        val entity = FavoriteEntity(0, id, tag)
        dao.insert(entity)
        saved.postValue(entity)
    }

    override suspend fun deleteFavorite(tag: String, id: Int) {
        // If the delete throws, the post below never runs and observers see no change.
        dao.deleteByComicId(id)
        removed.postValue(FavoriteEntity(0, id, tag))
    }
}
