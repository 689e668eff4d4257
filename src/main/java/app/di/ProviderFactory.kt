package app.di

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.g2.app.domain.RecordDownloadWorker
import com.g2.app.domain.RecordUploadWorker
import dagger.internal.DoubleCheck

/**
 * The record workers' factory: kind 0 creates RecordDownloadWorker, kind 1 RecordUploadWorker. Both
 * get the remote data repository and the history DAO of [provider]'s component, each looked up only
 * when first used.
 */
class ProviderFactory(@JvmField val provider: AppServiceProvider, @JvmField val kind: Int) : WorkerAssistedFactory {
    override fun create(appContext: Context, parameters: WorkerParameters): ListenableWorker {
        val module = provider.module
        val comicRepo = DoubleCheck.lazy(module.remoteDataRepositoryProvider)
        val historyRepo = DoubleCheck.lazy(module.historyDaoProvider)
        return when (kind) {
            0 -> RecordDownloadWorker(appContext, parameters, comicRepo, historyRepo)
            else -> RecordUploadWorker(appContext, parameters, comicRepo, historyRepo)
        }
    }
}
