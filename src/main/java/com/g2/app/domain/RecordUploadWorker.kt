/*
 * Runs uploadHistoryJob as a WorkManager background task on the IO dispatcher. It hands the job
 * this worker, which exposes the context, the parameters and both lazily provided repositories.
 */
package com.g2.app.domain

import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import android.content.Context
import app.history.HistoryRepository
import app.network.RemoteDataRepository
import app.sync.uploadHistoryJob
import dagger.Lazy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RecordUploadWorker(
    context: Context,
    params: WorkerParameters,
    val comicRepo: Lazy<RemoteDataRepository>,
    val historyRepo: Lazy<HistoryRepository>
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        return try {
            // 在 IO 调度器上执行记录任务，任何异常都视为失败
            withContext(Dispatchers.IO) {
                uploadHistoryJob(this@RecordUploadWorker)
            }
            Result.success()
        } catch (e: Exception) {
            // Any Exception ends the run as failed, and WorkManager does not reschedule a failed
            // request the way it would after retry.
            Result.failure()
        }
    }
}
