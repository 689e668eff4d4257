/*
 * For VIP users, enqueues a one-time RecordUploadWorker through WorkManager when the stored
 * "prefs_history_update_timestamp" is at least a day old. Non-VIP users never trigger an upload.
 */
package app.feed

import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.prefs.GifImageHolder
import app.type.UserType
import app.util.AppContext
import com.g2.app.App
import com.g2.app.domain.RecordUploadWorker
import kotlinx.coroutines.CoroutineScope

class UploadRecordScheduler(private val owner: HomeViewModel2) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val type = owner.dataStoreManager.fetchUserInfo().level
        // The stored level is mapped through UserType.fromType before it is compared with VIP.
        val isVip = UserType.fromType(type) == UserType.VIP

        if (isVip) {
            // The timestamp is only read here. With the default of 0, the elapsed time is the
            // whole current epoch time, far above 86400000 ms (24 h), so a first run always
            // enqueues.
            val lastUpdate: Long by GifImageHolder("prefs_history_update_timestamp", 0L)
            // Upload at most once a day
            if (System.currentTimeMillis() - lastUpdate >= 86400000L) {
                val request = OneTimeWorkRequest.Builder(RecordUploadWorker::class.java).build()
                // Loads App before the context is looked up
                App.instance
                WorkManager.getInstance(AppContext.get()).enqueue(request)
            }
        }
    }

}
