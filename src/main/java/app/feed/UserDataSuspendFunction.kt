/*
 * Chains a step that gets the session with a flow built from the token repository's
 * HistoryFlowCollector, adds further session-bound steps, then collects the result with a
 * ResultCollector. The call suspends until that flow finishes.
 */
package app.feed

import android.support.v4.media.session.y_2
import app.network.HistoryFlowCollector
import app.network.TokenRepository
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FeedViewModel.collectUserData(session: y_2) {
    val tokenRepo = userRepo.get() as TokenRepository
    val chain =
        V9.o_2(
            ShowTrueMessageAction(
                session,
                null
            ),
            V9.K_2(HistoryFlowCollector(tokenRepo, null))
        )
    val mapped = V9.m_2(chain, SwitchCaseContinuation(session, null, 5))
    V9.o_2(mapped, SwitchCaseContinuation(3, null))
        .collect(ResultCollector(this, session) as FlowCollector<Any?>)
}
