package workmanager

import android.content.Context
import androidx.work.WorkManager
import work.WorkerBinding

/**
 * Start-up of WorkManager: App.onCreate initialises it once per process with the app's configuration (a host that
 * creates the Application again in the same process, as Robolectric does for each test, keeps the first).
 */
object AccountPresenter {
    @JvmStatic
    fun initialize(context: Context, binding: WorkerBinding) {
        if (!WorkManager.isInitialized()) WorkManager.initialize(context, binding.configuration(context))
    }
}
