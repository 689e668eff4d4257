package work

import androidx.work.Configuration
import com.g2.app.App

/**
 * WorkManager's configuration provider: the app's WorkManager creates its workers through the
 * worker factory App builds at start-up.
 */
interface AuthScreen : Configuration.Provider {
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory((this as App).workerConfig!!).build()
}
