package app.feed

import android.app.Application
import android.support.v4.media.session.y_2
import androidx.lifecycle.viewModelScope
import app.favorite.FavoriteRepository
import app.state.ViewState
import kotlinx.coroutines.launch

abstract class FavoriteViewModelBase(
    val favoriteRepo: FavoriteRepository, application: Application
) : BaseViewModel(application) {
    abstract fun createStateHolder(): ViewState

    /**
     * Both flows are taken once, at construction, from the repository passed in.
     */
    val favorites = favoriteRepo.observeFavorites()
    val history = favoriteRepo.observeHistory()

    /**
     * Each call launches its own job in viewModelScope, so calls can overlap and all end when the
     * view model is cleared.
     */
    fun updateByHash(state: Int, hash: String, callback: y_2) {
        viewModelScope.launch(block = HashUpdateJob(this, state, callback, hash))
    }

    fun refresh(tab: Int, callback: y_2) {
        viewModelScope.launch(block = FavoriteAddJob(this, tab, callback))
    }

    /** Favourites item [id] (the Java toggle actions' name for [refresh]). */
    fun addFavorite(id: Int, callback: y_2) = refresh(id, callback)

    /** Removes item [id] from the favourites (the Java toggle actions' name for [updateByHash]). */
    fun removeFavorite(id: Int, hash: String, callback: y_2) = updateByHash(id, hash, callback)
}
