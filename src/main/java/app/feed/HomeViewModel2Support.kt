package app.feed

import kotlinx.coroutines.coroutineScope

// The main screen's background jobs, under the names MainActivity runs them by.

/** Enqueues the daily watch-record upload for a VIP user ([UploadRecordScheduler]). */
suspend fun HomeViewModel2.uploadRecordScheduler() =
    coroutineScope { UploadRecordScheduler(this@uploadRecordScheduler).invoke(this) }

/** Enqueues the watch-record download for a VIP user not yet synced ([VipDownloadScheduler]). */
suspend fun HomeViewModel2.vipDownloadScheduler() =
    coroutineScope { VipDownloadScheduler(this@vipDownloadScheduler).invoke(this) }

/** Rebuilds the drawer's page list whenever either repository flow emits ([parallelLoadCoroutine]). */
suspend fun HomeViewModel2.parallelLoad() = parallelLoadCoroutine(this)
