package workmanager

import android.content.Context
import androidx.work.WorkManager
import work.WorkerBinding

/** Start-up of WorkManager: App.onCreate initialises it once with the app's configuration. */
object AccountPresenter {
    @JvmStatic
    fun initialize(context: Context, binding: WorkerBinding) {
        WorkManager.initialize(context, binding.configuration(context))
    }
}
