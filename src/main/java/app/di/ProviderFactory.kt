package app.di

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.g2.app.domain.RecordDownloadWorker
import com.g2.app.domain.RecordUploadWorker
import app.history.HistoryRepository
import app.network.RemoteDataRepository
import dagger.Lazy
import inject.ProviderHelper

/**
 * The record workers' factory: kind 0 creates RecordDownloadWorker, kind 1 RecordUploadWorker. Both
 * get the remote data repository and the history repository of [provider]'s component, each looked up only
 * when first used.
 */
class ProviderFactory(@JvmField val provider: AppServiceProvider, @JvmField val kind: Int) : WorkerAssistedFactory {
    override fun create(appContext: Context, parameters: WorkerParameters): ListenableWorker {
        val module = provider.module
        val comicRepo: Lazy<RemoteDataRepository> = ProviderHelper.wrap(module.remoteDataRepositoryProvider)
        val historyRepo: Lazy<HistoryRepository> = ProviderHelper.wrap(module.historyRepositoryProvider)
        return when (kind) {
            0 -> RecordDownloadWorker(appContext, parameters, comicRepo, historyRepo)
            else -> RecordUploadWorker(appContext, parameters, comicRepo, historyRepo)
        }
    }
}
