package app.feed

import android.support.v4.media.session.y_2
import androidx.lifecycle.MutableLiveData
import app.ads2.AdContent
import app.ads2.ContentRepository
import app.common.Event
import app.data.model.AdBean
import app.data.model.DialogContent
import com.g2.app.data.entity.ImageAdEntity
import kotlinx.coroutines.CoroutineScope
import net.elrarix.NetworkFailure

/*
 * The video player's view model reads its ads and reports its errors under these names.
 */

/** The state source of the player's favourites: the video repository as it is. */
typealias SubscriptionStateError = ItemTransform

/** An ad group's own ads. */
internal val AdContent.primary: List<*> get() = ads

/** An ad group's shared ads. */
internal val AdContent.secondary: List<*> get() = unite

/** The general ads of a page ([ContentRepository.loadGeneral]). */
internal suspend fun ContentRepository.loadAdGroup(name: String): AdContent? = loadGeneral(name)

/** The pop-up image ads of a page ([ContentRepository.loadPopup]). */
internal suspend fun ContentRepository.loadRotatingAdGroup(name: String): AdContent? = loadPopup(name)

/** The list ads of a page ([ContentRepository.loadTableImage]). */
internal suspend fun ContentRepository.loadInterstitialAds(name: String): List<AdBean>? = loadTableImage(name)

/** The full-screen image ads of a page ([ContentRepository.loadFullImage]). */
internal suspend fun ContentRepository.modifyBaseServerUrls(name: String, animat: Boolean): List<AdBean>? =
    loadFullImage(name, animat)

/** How many opens an image ad waits between showings. */
internal val ImageAdEntity.displayInterval: Int? get() = limit

/** The dialog for a failed request. */
internal fun BaseViewModel.mapError(response: Any?): DialogContent =
    BaseViewModel.buildResponseDialog(this, response as NetworkFailure)

/** Hands a failure's dialog to the request's failure callback (on the dispatcher it runs on). */
class ErrorDispatchLambda(private val callback: y_2, private val dialog: DialogContent) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        @Suppress("UNCHECKED_CAST")
        (callback.d as (Any?) -> Any?).invoke(dialog)
    }
}

/** Loads the player's ad group when the view model is made and posts it to the ad state. */
class PlayerAdsLambda(private val viewModel: PlayerViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val group = viewModel.fetchAdGroup() ?: return
        @Suppress("UNCHECKED_CAST")
        (viewModel.adState as MutableLiveData<Event<AdContent>>).postValue(Event(group))
    }
}

/**
 * Follows the signed-in user while the player's view model lives: a signed-out user has no
 * favourites, so the loaded video is shown as not favourite then.
 */
class PlayerInitLambda(private val viewModel: PlayerViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        app.core.state.UserStore.userFlow.collect { user ->
            if (!user.isSigned && viewModel.favorite.value != null) {
                kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main) { viewModel.updateFavoriteStatus(false) }
            }
        }
    }
}
