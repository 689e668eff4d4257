package app.favorite

import app.entity.UserEntity
import app.flow.Coroutines
import app.main.FlowCollectorAdapter
import app.state.ComicFlows
import com.g2.app.ui.favorite.FavoriteActivity
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive

suspend fun FavoriteActivity.loadFavoriteUsers() {
    Coroutines.collect(FlowCollectorAdapter(ComicFlows.flow, 1)) { 
        // Checks for cancellation before each bind, so no entity is bound once the collecting
        // coroutine is cancelled.
        coroutineContext.ensureActive()
        bindUserEntity(it as UserEntity)
    }
}
