package app.feed

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

/**
 * Requests [query] from the user repository and returns the first result.
 */
internal suspend fun SearchHistoryViewModel.fetchUser(query: String) =
    flow(UserLoader(userRepo.get(), query, null)).first()
