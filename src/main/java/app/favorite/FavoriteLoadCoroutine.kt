/*
 * Collects the user flow and binds each value as a UserEntity; ensureActive throws once the
 * coroutine is cancelled, so nothing binds afterwards.
 */
package app.favorite

import app.entity.UserEntity
import app.main.FlowCollectorAdapter
import app.core.state.UserStore as ComicFlows
import com.g2.app.ui.favorite.FavoriteActivity
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive

suspend fun FavoriteActivity.loadFavoriteUsers() {
    FlowCollectorAdapter(ComicFlows.userFlow, 1).collect {
        coroutineContext.ensureActive()
        bindUserEntity(it as UserEntity)
    }
}
