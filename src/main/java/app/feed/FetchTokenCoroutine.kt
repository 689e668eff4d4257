package app.feed

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

/**
 * Requests [query] from the comic repository and returns the first result.
 */
internal suspend fun SearchHistoryViewModel.fetchToken(query: String) =
    flow(SessionLoader(comicRepo.get(), query, null)).first()
