package app.feed

import app.network.ApiClient
import app.network.SessionLoader
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

/**
 * Requests [query] from the comic repository and returns the first result.
 */
internal suspend fun SearchHistoryViewModel.fetchToken(query: String) =
    flow<Any?> { SessionLoader(videoRepo.get() as ApiClient, query).invokeSuspend(this) }.first()
