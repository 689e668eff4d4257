package work

import android.content.Context
import androidx.work.Configuration
import config.TapGestureDetector

/**
 * Binds WorkManager to the app: the configuration comes from the application, which is the
 * [Configuration.Provider] ([AuthScreen]) whose worker factory creates the app's workers.
 */
class WorkerBinding(@JvmField val options: TapGestureDetector) {
    fun configuration(context: Context): Configuration =
        (context.applicationContext as Configuration.Provider).workManagerConfiguration
}
