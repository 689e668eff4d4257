package app.feed

import android.support.v4.media.session.y_2
import app.network.Repository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.elrarix.SuccessResult

/*
 * The favourite toggles of FavoriteViewModelBase. The view model's state source is its repository
 * (app.network.Repository): loadPage(id) is the PUT favourite request, loadList(ids) the DELETE.
 * A success is also written to the local favourite store; handlers.c gets the result on success,
 * handlers.d on failure (on the main thread).
 */

@Suppress("UNCHECKED_CAST")
private suspend fun y_2.deliver(result: Any?) {
    val handler = (if (result is SuccessResult<*>) c else d) as ((Any?) -> Any?)?
    withContext(Dispatchers.Main) { handler?.invoke(result) }
}

/** Favourites item [id] (refresh(id, handlers)). */
class FavoriteAddJob(
    private val owner: FavoriteViewModelBase,
    private val id: Int,
    private val handlers: y_2,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = owner.createStateHolder().get() as Repository
        repository.loadPage(id).collect { result ->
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
        val repository = owner.createStateHolder().get() as Repository
        repository.loadList(listOf(id.toLong())).collect { result ->
            if (result is SuccessResult<*>) {
                owner.favoriteRepo.deleteFavorite(hash, id)
            }
            handlers.deliver(result)
        }
    }
}
