/*
 * Collects the user-info flow, running ShowStatusMessageStep on start and passing each value to
 * AppInfoHandler with this view model.
 */
package app.feed

import app.network.TokenRepository
import kotlinx.coroutines.flow.onStart

internal suspend fun HomeViewModel.fetchProfileFlow(session: ProviderFunction) {
    (userRepo.get() as TokenRepository).userInfoFlow()
        .onStart(ShowStatusMessageStep(session))
        .collect(AppInfoHandler(session, this, 4))
}
