package app.feed

import android.support.v4.media.session.y_2
import app.ads2.AdRepository
import app.network.TokenRepository

// The names the feed's request pieces (FetchSessionJob, ContentTextLoader ...) call
// the view models' and repositories' members by.

/** The account screens' session: whether a user is signed in (an e-mail is stored). */
internal suspend fun LoginViewModel.loadSession(): Boolean = loadLoginState()

/** A failed list load: reports [shown] (false) to [callbacks]' success callback on the main thread. */
internal suspend fun ComicListViewModel.corsaErrorHandling(callbacks: y_2, shown: Boolean) =
    reportAdImpression(callbacks, shown)

/** The data store holding the signed-in user's info. */
internal val TokenRepository.userDataStore: AdRepository get() = dataStoreManager.get()
