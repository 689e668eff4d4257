package app.di

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.ads2.AdCrypto
import app.ads2.AdRepository
import app.ads2.ContentRepository
import app.feed.AdFavoritesViewModel
import app.feed.AdViewModel
import app.feed.AppViewModel
import app.feed.ComicListViewModel
import app.feed.ComicReaderViewModel
import app.feed.ComicReaderViewModel2
import app.feed.FeedViewModel
import app.feed.HistoryViewModel
import app.feed.HomeViewModel
import app.feed.HomeViewModel2
import app.feed.HomeViewModel3
import app.feed.LoginViewModel
import app.feed.PlanViewModel
import app.feed.PlayerViewModel
import app.feed.ReaderViewModel
import app.feed.ResultListViewModel
import app.feed.SearchHistoryViewModel
import app.feed.VideoViewModel
import app.history.HistoryRepository
import app.network.ApiRepository
import app.network.HostConfigStore
import app.network.NetworkDependencies
import app.network.RemoteDataRepository
import app.network.ServiceHolder
import app.network.TapGestureDetector
import app.network.TokenRepository
import com.google.gson.Gson
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.internal.GeneratedComponent
import di.AppComponent
import di.RetainedComponent
import favorites.db.FavoriteStore
import favorites.db.VideoFavoriteStore
import javax.inject.Provider

/**
 * The component one view model request is served from (Hilt's ViewModelComponent): a provider for
 * each of the app's 18 view models, each building its view model from the app component's
 * bindings and [savedStateHandle]. Both view model factories reach it: the app's own
 * (app.viewmodel.HiltViewModelFactory, through [j9.e_2] and the providers by key) and Hilt's
 * (through [getHiltViewModelMap]).
 */
class ViewModelComponent(
    @JvmField val appComponent: AppComponent,
    @JvmField val retainedComponent: RetainedComponent,
    @JvmField val savedStateHandle: SavedStateHandle,
) : dagger.hilt.android.components.ViewModelComponent,
    GeneratedComponent,
    j9.e_2,
    HiltViewModelFactory.ViewModelFactoriesEntryPoint {

    private val application: Application get() = appComponent.app.context.applicationContext as Application
    private val adRepository: AdRepository get() = appComponent.dataStoreProvider.get() as AdRepository
    private val gson: Gson get() = appComponent.gsonProvider.get() as Gson
    private val crypt: AdCrypto get() = appComponent.cryptProvider.get() as AdCrypto

    private val adStore: dagger.Lazy<AdRepository> = lazyOf { adRepository }
    private val remoteRepository: dagger.Lazy<RemoteDataRepository> =
        lazyOf { appComponent.remoteDataRepositoryProvider.get() as RemoteDataRepository }
    private val historyRepository: dagger.Lazy<HistoryRepository> =
        lazyOf { appComponent.historyRepositoryProvider.get() as HistoryRepository }
    private val favoriteStore: FavoriteStore get() = appComponent.favoriteStoreProvider.get() as FavoriteStore
    private val videoFavoriteStore: VideoFavoriteStore get() = appComponent.videoFavoriteStoreProvider.get() as VideoFavoriteStore

    /** The user API's repository (sign-in, profile, plans). */
    private val tokenRepository: dagger.Lazy<TokenRepository> = lazyOf {
        TokenRepository(ServiceHolder(appComponent.userApiProvider.get()!!), crypt, gson, adStore)
    }

    /** The ad lists kept in the data store. */
    private val contentRepository: dagger.Lazy<ContentRepository> = lazyOf { ContentRepository(adStore) }

    /** The launch calls: app info and news. */
    private val networkDependencies: dagger.Lazy<NetworkDependencies> = lazyOf {
        NetworkDependencies(appComponent.app.context, TapGestureDetector(appComponent.newsApiProvider.get()!!), crypt, gson, adStore)
    }

    /** The video API's repository. */
    private val apiRepository: dagger.Lazy<ApiRepository> = lazyOf {
        ApiRepository(appComponent.app.context, ServiceHolder(appComponent.animatApiProvider.get()!!), crypt, gson, adStore)
    }

    /** The host list of the mirrors (fetched by raw URL) and the domain race. */
    private val hostConfigStore: HostConfigStore
        get() = HostConfigStore(appComponent.app.context, ServiceHolder(appComponent.rawUrlApiProvider.get()!!), crypt, gson, adRepository)

    private val deviceId: dagger.Lazy<String> = lazyOf { appComponent.deviceIdProvider.get() as String }

    @JvmField val wProvider: Provider<ViewModel> = Provider { AdFavoritesViewModel(contentRepository, adRepository, application) }
    @JvmField val e0Provider: Provider<ViewModel> = Provider { AdViewModel(contentRepository, adRepository, application) }
    @JvmField val k0Provider: Provider<ViewModel> = Provider { AppViewModel(networkDependencies.get(), adRepository, application) }
    @JvmField val g1Provider: Provider<ViewModel> = Provider {
        ComicListViewModel(remoteRepository, adStore, adRepository, favoriteStore, application, savedStateHandle)
    }
    @JvmField val d1Provider: Provider<ViewModel> = Provider {
        ComicReaderViewModel(remoteRepository, contentRepository, adRepository, favoriteStore, application)
    }
    @JvmField val r1Provider: Provider<ViewModel> = Provider {
        ComicReaderViewModel2(remoteRepository, contentRepository, adRepository, favoriteStore, application)
    }
    @JvmField val c2Provider: Provider<ViewModel> = Provider { FeedViewModel(tokenRepository, contentRepository, adRepository, application) }
    @JvmField val g2Provider: Provider<ViewModel> = Provider {
        HistoryViewModel(remoteRepository, contentRepository, historyRepository, adRepository, favoriteStore, application)
    }
    @JvmField val s2Provider: Provider<ViewModel> = Provider {
        HomeViewModel(hostConfigStore, networkDependencies, tokenRepository, remoteRepository, contentRepository, adRepository, deviceId, application)
    }
    @JvmField val j3Provider: Provider<ViewModel> = Provider { HomeViewModel2(contentRepository, remoteRepository, adRepository, application) }
    @JvmField val r3Provider: Provider<ViewModel> = Provider { HomeViewModel3(apiRepository, tokenRepository, adRepository, application) }
    /** The login view model reads its two lazies as the ad lists (ContentRepository) and the user API's repository (TokenRepository). */
    @JvmField val k3Provider: Provider<ViewModel> = Provider {
        LoginViewModel(contentRepository, tokenRepository, adRepository, application)
    }
    @JvmField val n4Provider: Provider<ViewModel> = Provider { PlanViewModel(tokenRepository.get(), adRepository, application) }
    @JvmField val v4Provider: Provider<ViewModel> = Provider {
        PlayerViewModel(apiRepository, contentRepository, adRepository, videoFavoriteStore, application)
    }
    @JvmField val x4Provider: Provider<ViewModel> = Provider {
        ReaderViewModel(remoteRepository, historyRepository, contentRepository, adRepository, favoriteStore, application)
    }
    @JvmField val h4Provider: Provider<ViewModel> = Provider {
        ResultListViewModel(apiRepository, contentRepository, adRepository, videoFavoriteStore, application, savedStateHandle)
    }
    @JvmField val y4Provider: Provider<ViewModel> = Provider { SearchHistoryViewModel(remoteRepository, apiRepository, gson, adRepository, application) }
    @JvmField val t5Provider: Provider<ViewModel> = Provider {
        VideoViewModel(apiRepository, contentRepository, adRepository, videoFavoriteStore, application)
    }

    private val providersByKey: Map<String, Provider<ViewModel>> = mapOf(
        "C5.w" to wProvider, "C5.E0" to e0Provider, "C5.K0" to k0Provider, "C5.g1" to g1Provider,
        "C5.D1" to d1Provider, "C5.R1" to r1Provider, "C5.C2" to c2Provider, "C5.G2" to g2Provider,
        "C5.S2" to s2Provider, "C5.j3" to j3Provider, "C5.r3" to r3Provider, "C5.K3" to k3Provider,
        "C5.n4" to n4Provider, "C5.v4" to v4Provider, "C5.x4" to x4Provider, "C5.H4" to h4Provider,
        "C5.Y4" to y4Provider, "C5.t5" to t5Provider,
    )

    /** Hilt's map: each view model's provider by its class name. */
    override fun getHiltViewModelMap(): Map<String, Provider<ViewModel>> =
        KEY_BY_CLASS.entries.associate { (type, key) -> type.name to providersByKey.getValue(key) }

    /** No view model here takes assisted arguments. */
    override fun getHiltViewModelAssistedMap(): Map<String, Any> = emptyMap()

    /** How Hilt's view model factory (and the app's) makes a [ViewModelComponent]. */
    class Builder(private val appComponent: AppComponent, private val retainedComponent: RetainedComponent) :
        ViewModelComponentBuilder {
        private var savedStateHandle: SavedStateHandle? = null

        override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder {
            savedStateHandle = handle
            return this
        }

        override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle): ViewModelComponentBuilder = this

        override fun build(): dagger.hilt.android.components.ViewModelComponent =
            ViewModelComponent(appComponent, retainedComponent, checkNotNull(savedStateHandle) { "savedStateHandle not set" })
    }

    companion object {
        /**
         * The key each view model's provider is filed under in app.viewmodel.HiltViewModelFactory's
         * map (the names the classes had in the shrunk build; the factory looks a class up here).
         */
        @JvmField
        val KEY_BY_CLASS: Map<Class<*>, String> = linkedMapOf(
            AdFavoritesViewModel::class.java to "C5.w",
            AdViewModel::class.java to "C5.E0",
            AppViewModel::class.java to "C5.K0",
            ComicListViewModel::class.java to "C5.g1",
            ComicReaderViewModel::class.java to "C5.D1",
            ComicReaderViewModel2::class.java to "C5.R1",
            FeedViewModel::class.java to "C5.C2",
            HistoryViewModel::class.java to "C5.G2",
            HomeViewModel::class.java to "C5.S2",
            HomeViewModel2::class.java to "C5.j3",
            HomeViewModel3::class.java to "C5.r3",
            LoginViewModel::class.java to "C5.K3",
            PlanViewModel::class.java to "C5.n4",
            PlayerViewModel::class.java to "C5.v4",
            ReaderViewModel::class.java to "C5.x4",
            ResultListViewModel::class.java to "C5.H4",
            SearchHistoryViewModel::class.java to "C5.Y4",
            VideoViewModel::class.java to "C5.t5",
        )

        /** The view model classes the component makes, as the app's factory checks them. */
        @JvmField
        val KEYS: cache.ViewModelClassMap = KEY_BY_CLASS.keys.associateWith { true }

        /** The same classes by name, as Hilt's factory checks them. */
        @JvmField
        val CLASS_NAMES: Set<String> = KEY_BY_CLASS.keys.mapTo(LinkedHashSet()) { it.name }

        /** The map key of [modelClass]'s provider; a class the component doesn't make has none. */
        @JvmStatic
        fun keyOf(modelClass: Class<*>): String? = KEY_BY_CLASS[modelClass]

        private fun <T> lazyOf(make: () -> T): dagger.Lazy<T> = object : dagger.Lazy<T> {
            private val value by lazy(make)

            override fun get(): T = value
        }
    }
}
