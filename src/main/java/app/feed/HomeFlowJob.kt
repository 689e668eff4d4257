/*
 * Loads one page of home content for a content type. The type is mapped to an integer, and a flow
 * is built from the home repository with that integer and the current page. Start and completion
 * actions are attached before collection begins. The function suspends until the flow completes,
 * with HomeFlowCollector handling every response.
 */
package app.feed

import android.support.v4.media.session.y_2
import app.data.HomeListFlowBlock
import app.sync.EnumKind as ContentType
import app.feed.ComicListViewModel as HomeViewModel
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.flow

suspend fun homeFlowJob(
    typeNullable: ContentType?,
    self: HomeViewModel,
    state: y_2,
) {
    // no type -> 0, Hanman -> 2, any other type -> 1
    val typeInt: Int = if (typeNullable == null) 0 else {
        if (typeNullable == ContentType.Hanman) 2 else 1
    }

    val homeRepository = self.homeRepository.get()
    val page = self.paging.page

    val tracked = flow(HomeListFlowBlock(homeRepository, typeInt, page, null))

    // Per kotlinx.coroutines, the onStart action runs before upstream emits anything, and the
    // onCompletion action runs when the flow ends, also on error or cancellation.
    val intercepted = tracked.onStart(HomeStartAction(self, state, null))

    val responses = intercepted.onCompletion(HomeEndAction(self, state, null))

    responses.collect(HomeFlowCollector(self, state))
}
