/*
 * Fetches the plan list for the loaded user's id through ApiRequest2 and collects it with
 * PlanListCollector. The start and completion actions are built from callbacks.
 */
package app.feed

import android.support.v4.media.session.y_2
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

/**
 * Loads the plan list for the current user and collects it with [PlanListCollector].
 */
internal suspend fun PlanViewModel.planSubmit(
    filterEnabled: Boolean?,
    callbacks: y_2,
    onError: Invokable,
    onSuccess: Invokable,
) {
    // The user is loaded before the flow is built, so this request uses that id.
    val uid = userRepo.loadUser().id.toString()
    val fetchFlow = flow(ApiRequest2(dataStore, uid, filterEnabled, null))
        .onStart(PlanStartAction(callbacks, null))
        .onCompletion(CompletionAction(callbacks, null, 7))

    fetchFlow.collect(PlanListCollector(this@planSubmit, filterEnabled, onSuccess, onError, callbacks))
}
