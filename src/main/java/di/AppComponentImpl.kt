package di

import app.di.AppServiceProvider
import dagger.internal.Provider
import dagger.internal.SingleCheck

/**
 * The app component App builds: the shared bindings plus the assisted factories of the two record
 * workers (cases 0 and 20 of [AppServiceProvider]), which App puts in its worker factory map.
 */
class AppComponentImpl(app: AppContextModule) : AppComponent(app) {
    @JvmField
    val recordDownloadWorkerProvider: Provider<Any?> = SingleCheck.provider(AppServiceProvider(this, 0))

    @JvmField
    val recordUploadWorkerProvider: Provider<Any?> = SingleCheck.provider(AppServiceProvider(this, 20))
}
