package app.feed

import android.support.v4.media.session.y_2
import app.network.Repository
import app.network.RemoteDataRepository
import app.network.PageFetchFlow
import app.api.ComicApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import net.elrarix.NetworkError
import net.elrarix.ServerError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.elrarix.SuccessResult

/*
 * The favourite toggles of FavoriteViewModelBase. The view model's state source is its repository
 * (app.network.Repository): loadPage(id) is the PUT favourite request, loadList(ids) the DELETE.
 * A success is also written to the local favourite store; handlers.c runs on success, handlers.d
 * on failure (on the main thread, with Unit: the callers' handlers are (Unit) -> Unit).
 */

@Suppress("UNCHECKED_CAST")
private suspend fun y_2.deliver(result: Any?) {
    val handler = (if (result is SuccessResult<*>) c else d) as ((Any?) -> Any?)?
    withContext(Dispatchers.Main) { handler?.invoke(Unit) }
}

/** Favourites item [id] (refresh(id, handlers)). */
class FavoriteAddJob(
    private val owner: FavoriteViewModelBase,
    private val id: Int,
    private val handlers: y_2,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val source = owner.createStateHolder().get()
        // A comic source (the comic detail's) favourites through the comic API's PUT.
        val results = if (source is RemoteDataRepository) flow<Any?> { PageFetchFlow(source, id)(this as kotlinx.coroutines.flow.FlowCollector<Any>) }
            // The video source (the video screen's) favourites through the video API's PUT.
            else if (source is app.network.ApiRepository) source.putVideoFavorite(id) else (source as Repository).loadPage(id)
        results.collect { result ->
            if (result is SuccessResult<*>) {
                owner.favoriteRepo.addFavorite("", id)
            }
            handlers.deliver(result)
        }
    }
}

/** Removes item [id] (series [hash]) from the favourites (updateByHash(id, hash, handlers)). */
class HashUpdateJob(
    private val owner: FavoriteViewModelBase,
    private val id: Int,
    private val handlers: y_2,
    private val hash: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val source = owner.createStateHolder().get()
        val results = if (source is RemoteDataRepository) source.removeComicFavorites(listOf(id)) else (source as Repository).loadList(listOf(id.toLong()))
        results.collect { result ->
            if (result is SuccessResult<*>) {
                owner.favoriteRepo.deleteFavorite(hash, id)
            }
            handlers.deliver(result)
        }
    }
}

/** DELETE /v1/comic/favorite?ids (the ids joined by commas): a success, the server's error code or a network failure. */
private fun RemoteDataRepository.removeComicFavorites(ids: List<Int>): Flow<Any?> = flow<Any?> {
    val result: Any = try {
        val response = (apiClient.target as ComicApi).deleteFavorites(getSessionToken(), ids.joinToString(","))
        if (response.isSuccessful) SuccessResult(response.body()) else ServerError(response.code(), null)
    } catch (e: java.io.IOException) {
        NetworkError(e)
    }
    emit(result)
}.flowOn(Dispatchers.IO)
