package app.feed

import android.support.v4.media.session.y_2
import app.ads2.AdRepository
import app.network.TokenRepository
import kotlinx.coroutines.flow.FlowCollector

// The names the feed's request pieces (FetchHomeJob, FetchSessionJob, ContentTextLoader ...) call
// the view models' and repositories' members by.

/** The user repository: the e-mail bind's sync (FetchHomeJob) reads the user info through it. */
internal val HomeViewModel3.appRepository: dagger.Lazy<TokenRepository> get() = userRepo

/** GET v1/user/info as a flow (see userInfoFlow). */
internal fun TokenRepository.fetchUserInfo() = userInfoFlow()

/**
 * The catch step of the e-mail bind's sync ([kind] 5): the failed user-info read is recorded and
 * the loading state ends, as RequestErrorBlock's kind 0 does.
 */
@Suppress("UNUSED_PARAMETER")
internal fun <T> ErrorStep(handlers: y_2, completion: Any?, kind: Int): suspend (FlowCollector<T>, Throwable) -> Unit =
    RequestErrorBlock(handlers, 0)

/** The account screens' session: whether a user is signed in (an e-mail is stored). */
internal suspend fun LoginViewModel.loadSession(): Boolean = loadLoginState()

/** A failed list load: reports [shown] (false) to [callbacks]' success callback on the main thread. */
internal suspend fun ComicListViewModel.corsaErrorHandling(callbacks: y_2, shown: Boolean) =
    reportAdImpression(callbacks, shown)

/** The data store holding the signed-in user's info. */
internal val TokenRepository.userDataStore: AdRepository get() = dataStoreManager.get()
