/*
 * Records when a history upload last succeeded. On a SuccessResult, emit writes the current time
 * to the prefs_history_update_timestamp preference, and other results change nothing.
 */
package app.sync

import app.prefs.GifImageHolder
import kotlinx.coroutines.flow.FlowCollector
import net.elrarix.NetworkResult
import net.elrarix.SuccessResult

object UploadTimestampCollector : FlowCollector<NetworkResult> {

    override suspend fun emit(value: NetworkResult) {
        if (value is SuccessResult<*>) {
            var timestamp by GifImageHolder("prefs_history_update_timestamp", 0L)
            timestamp = System.currentTimeMillis()
        }
    }
}
