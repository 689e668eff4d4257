package di

import app.ads2.AdRepository
import app.di.AppServiceProvider
import app.sync.DomainType
import dagger.internal.DoubleCheck
import dagger.internal.Provider

/**
 * The application-wide component. Each binding is one case of [AppServiceProvider], built once and
 * then shared (the numbers are the provider's case indexes).
 */
open class AppComponent(@JvmField val app: AppContextModule) :
    dagger.hilt.android.internal.managers.RetainedBuilderSource(),
    k9.c_2,
    dagger.hilt.internal.GeneratedComponent,
    dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint {
    /** No @DisableFragmentGetContextFix binding: Hilt fragments keep the getContext() fix. */
    override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()

    /** The component itself, as entry points reach it. */
    @JvmField
    val appComponent: AppComponent = this

    private fun single(caseIndex: Int): Provider<Any?> = DoubleCheck.provider(AppServiceProvider(this, caseIndex))

    @JvmField val remoteDataRepositoryProvider: Provider<Any?> = single(1)
    @JvmField val comicApiProvider: Provider<Any?> = single(2)
    @JvmField val retrofitBuilderProvider: Provider<Any?> = single(3)
    @JvmField val okHttpClientProvider: Provider<Any?> = single(4)
    @JvmField val loggingInterceptorProvider: Provider<Any?> = single(5)
    @JvmField val gsonConverterFactoryProvider: Provider<Any?> = single(6)
    @JvmField val scalarsConverterFactoryProvider: Provider<Any?> = single(7)
    @JvmField val dataStoreProvider: Provider<Any?> = single(8)
    @JvmField val gsonProvider: Provider<Any?> = single(9)
    @JvmField val adsUrlProvider: Provider<Any?> = single(10)
    @JvmField val tokenProvider: Provider<Any?> = single(11)
    @JvmField val userInfoProvider: Provider<Any?> = single(12)
    @JvmField val newsProvider: Provider<Any?> = single(13)
    @JvmField val appInfoProvider: Provider<Any?> = single(14)
    @JvmField val domainProvider: Provider<Any?> = single(15)
    @JvmField val cryptProvider: Provider<Any?> = single(16)
    @JvmField val historyRepositoryProvider: Provider<Any?> = single(17)
    @JvmField val historyDaoProvider: Provider<Any?> = single(18)
    @JvmField val appDatabaseProvider: Provider<Any?> = single(19)
    @JvmField val favoriteDaoProvider: Provider<Any?> = single(23)
    @JvmField val androidIdProvider: Provider<Any?> = single(27)
    @JvmField val androidUuidProvider: Provider<Any?> = single(28)
    @JvmField val videoFavoriteDaoProvider: Provider<Any?> = single(31)
    @JvmField val userApiProvider: Provider<Any?> = single(21)
    @JvmField val favoriteStoreProvider: Provider<Any?> = single(22)
    @JvmField val rawUrlApiProvider: Provider<Any?> = single(24)
    @JvmField val newsApiProvider: Provider<Any?> = single(25)
    @JvmField val deviceIdProvider: Provider<Any?> = single(26)
    @JvmField val animatApiProvider: Provider<Any?> = single(29)
    @JvmField val videoFavoriteStoreProvider: Provider<Any?> = single(30)

    /** How Hilt's retained component manager builds an activity's retained component. */
    override fun newRetainedComponentBuilder(): dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder =
        RetainedComponent.Builder(this)

    /**
     * The API base URL: the api domain the host race stored in domains.pb. Retrofit resolves the
     * APIs' relative paths ("v1/...") against it, so it ends with "/".
     */
    fun baseUrl(): String {
        val url = (dataStoreProvider.get() as AdRepository).loadAds(DomainType.API).url
        // Before the first host race nothing is stored; the raw-URL API (full URLs only) is built then, and Retrofit
        // still needs a valid base.
        if (url.isEmpty()) return "http://localhost/"
        return if (url.endsWith("/")) url else "$url/"
    }
}
