/*
 * Handles the result of a token request. On success it notifies the view model, passes the
 * returned user id to each registered tracker and then calls the callback's c function on the main
 * thread. Otherwise it calls the callback's b function with false, builds a response dialog and
 * passes it to d on the main thread.
 */
package app.feed

import com.g2.app.data.model.TokenResp
import kotlinx.coroutines.withContext
import net.elrarix.NetworkResult

class TokenCollector(
    private val viewModel: app.feed.TokenViewModel,
    private val callback: android.support.v4.media.session.y_2
) : kotlinx.coroutines.flow.FlowCollector<net.elrarix.NetworkResult> {

    override suspend fun emit(value: NetworkResult) {

        when (value) {

            is net.elrarix.SuccessResult<*> -> {

                // The view model is notified before the payload is cast or read.
                app.feed.TokenViewModel.onTokenSuccess(viewModel)

                val resp = (value.data
                        as TokenResp).data
                val userId = resp.userId.toString()

                // An empty id is only printed, so trackers are updated only with non-empty ids.
                if (userId.isEmpty()) {
                    println("Track UserId: $userId")
                } else {
                    // Pass the user id to every registered tracker
                    app.core.TrackerRegistry.trackers.forEach {
                        val client = it.analytics.a
                        client.b(com.google.android.gms.internal.measurement.X_2(client, userId, 0))
                    }
                }

                // Switching to Main makes the callback run on the main thread, whatever dispatcher
                // the flow is collected on.
                withContext(kotlinx.coroutines.Dispatchers.Main) {
                    (callback.c as (Any?) -> Any?)(Unit)
                }
            }

            else -> {

                (callback.b as (Any?, Any?) -> Any?)(false, app.ui.StaticTitleProvider)

                // The dialog is built on the current dispatcher, and only its delivery moves to
                // the main thread.
                val dialog = app.feed.BaseViewModel.buildResponseDialog(viewModel, value as
                        net.elrarix.NetworkFailure)
                withContext(kotlinx.coroutines.Dispatchers.Main) {
                    (callback.d as (Any?) -> Any?)(dialog)
                }
            }
        }
    }
}
