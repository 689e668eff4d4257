package favorites.db

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.favorite.FavoriteRepository

/**
 * The local favourite videos (table `video_favorite`), with the rows saved and removed as live
 * data. A saved row records the time it was saved.
 */
class VideoFavoriteStore(val dao: VideoFavoriteDatabase) : FavoriteRepository {

    private val saved = MutableLiveData<VideoFavoriteEntity>()
    private val removed = MutableLiveData<VideoFavoriteEntity?>()

    override fun observeFavorites(): LiveData<VideoFavoriteEntity> = saved

    override fun observeHistory(): LiveData<VideoFavoriteEntity?> = removed

    override suspend fun addFavorite(tag: String, id: Int) {
        val entity = VideoFavoriteEntity(0, id, tag, System.currentTimeMillis())
        dao.insert(entity)
        saved.postValue(entity)
    }

    override suspend fun deleteFavorite(tag: String, id: Int) {
        dao.deleteByVideoId(id)
        removed.postValue(VideoFavoriteEntity(0, id, tag, System.currentTimeMillis()))
    }
}
