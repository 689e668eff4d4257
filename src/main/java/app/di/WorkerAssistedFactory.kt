package app.di

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

/**
 * Creates one kind of worker from WorkManager's context and parameters, adding its injected
 * dependencies.
 */
interface WorkerAssistedFactory {
    fun create(appContext: Context, parameters: WorkerParameters): ListenableWorker
}
