package worker

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import app.di.WorkerAssistedFactory
import javax.inject.Provider

/**
 * WorkManager's worker factory: it creates the workers whose class names are keys of [factories]
 * through their assisted factory. For any other class it returns null, so WorkManager creates that
 * worker itself.
 */
class WorkerConfig(@JvmField val factories: Map<String, Provider<*>>) : WorkerFactory() {
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? {
        val provider = factories[workerClassName] ?: return null
        return (provider.get() as WorkerAssistedFactory).create(appContext, workerParameters)
    }
}
