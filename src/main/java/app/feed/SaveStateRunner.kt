/*
 * Uploads the given params through the owner's repository in a new coroutine scope, passing the
 * owner's lifecycle scope, a session callback and a params callback.
 */
package app.feed

import android.support.v4.media.session.y_2
import app.api.ParamsUpload
import app.lifecycle.LifecycleScopes
import kotlinx.coroutines.coroutineScope

class SaveStateRunner(
    private val owner: HomeViewModel,
    private val params: Map<String, String>,
    private val session: y_2
) {
    suspend operator fun invoke() {
        val repository = owner.repository
        val makeDownloadCancelIntent = SessionCallback(0, session)
        val downloadFileCancelled = ParamsCallback(session, owner, params)
        val map = LifecycleScopes.scopeOf(owner)
        // coroutineScope suspends until the upload block and all its children finish.
        coroutineScope(
            ParamsUpload(
                params,
                repository,
                map,
                makeDownloadCancelIntent,
                downloadFileCancelled
            )
        )
    }
}
