package app.feed

import android.support.v4.media.session.y_2
import app.network.TokenRepository
import dagger.Lazy

// What HomeViewModel3's coroutine helpers (ObserveDataCoroutine) call it by.

val HomeViewModel3.userRepository: Lazy<TokenRepository> get() = userRepo

/** Observes the stored token, showing the loading state while it is read. */
suspend fun observeData(viewModel: HomeViewModel3, scope: y_2) = viewModel.observeDataCoroutine(scope)

/** Hands the token read to the holder's success callback. */
fun updateToken(token: String, holder: y_2) {
    @Suppress("UNCHECKED_CAST")
    (holder.c as (Any?) -> Any?).invoke(token)
}
