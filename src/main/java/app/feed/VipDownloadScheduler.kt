/*
 * For VIP users, enqueues a one-time RecordDownloadWorker through WorkManager unless the stored
 * "prefs_history_download_stamp" flag is true. Non-VIP users never trigger a download.
 */
package app.feed

import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.prefs.GifImageHolder
import app.type.UserType
import app.util.AppContext
import com.g2.app.App
import com.g2.app.domain.RecordDownloadWorker
import kotlinx.coroutines.CoroutineScope

class VipDownloadScheduler(private val owner: HomeViewModel2) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        val type = owner.dataStoreManager.fetchUserInfo().level
        val isVip = UserType.fromType(type) == UserType.VIP

        if (isVip) {
            // Read only for VIP users
            val isDownloaded: Boolean by GifImageHolder("prefs_history_download_stamp", false)
            // Nothing in this job sets the flag, so every run while it stays false enqueues
            // another request.
            if (!isDownloaded) {
                val request = OneTimeWorkRequest.Builder(RecordDownloadWorker::class.java).build()
                // Loads App before the context is looked up
                App.instance
                WorkManager.getInstance(AppContext.get()).enqueue(request)
            }
        }
    }
}
