/*
 * Builds one dependency per case number for a dependency-injection component, pulling what each
 * needs from the AppComponent's other providers. The Retrofit API cases share one pattern: take
 * the builder, set the base URL, build, and create the interface. The six data store cases each
 * pair a fresh ValueBox in a typed wrapper with a DataStoreProvider index. Other cases build the
 * HTTP client, logging interceptor, Gson, converter factories, crypto keys, Room-style database,
 * its DAOs and device identifiers. Case numbers above 31 throw AssertionError carrying the number.
 * Only the database case keeps its own result between calls, in a static field.
 */
package app.di

import app.ads2.AdCrypto
import app.ads2.AdRepository
import app.ads2.DataStoreProvider
import android.provider.Settings
import android.util.Base64
import app.api.AnimatApi
import app.api.ComicApi
import app.api.NewsApi
import app.api.RawUrlApi
import app.api.UserApi
import app.system.SystemHandler
import checks.Checks
import com.g2.app.Secrets
import com.g2.app.data.database.AppDatabase
import di.AppComponent
import com.google.gson.i_2
import com.google.gson.Gson
import com.google.gson.k_2
import contexts.ContextHelper
import converter.JsonConverterFactory
import crypto.CryptoKeys
import datastore.Combinator
import androidx.datastore.core.DataStore
import datastore.DomainsStore as TypedDelegate
import datastore.TokenStore as DispatchAdapter
import datastore.NewsStore as WrapperHolder
import favorites.DatabaseFactory
import favorites.db.FavoriteDatabase
import favorites.db.FavoriteStore
import favorites.db.VideoFavoriteDatabase
import favorites.db.VideoFavoriteStore
import files.TextFiles
import gestures.TapGestureDetector
import app.history.DataSourceHolder
import app.history.HistoryRepository
import http.RetrofitBuilder
import inject.ProviderHelper
import okhttp3.logging.HttpLoggingInterceptor
import network.HttpClient
import network.HttpClientBuilder
import app.network.RemoteDataRepository
import serialization.ValueBox
import text.StringUtils
import text.TextCharsets
import timeouts.Timeouts
import datastore.AdDataStore as TaggedWrapper
import app.network.ServiceHolder
import java.io.File
import java.util.Arrays
import java.util.Objects
import java.util.UUID

/**
 * caseIndex picks which dependency get() builds; the component creates one instance of this class
 * per dependency.
 */
class AppServiceProvider(@JvmField val module: AppComponent, @JvmField val caseIndex: Int) : dagger.internal.Provider<Any?> {
    override fun get(): Any? {
        when (caseIndex) {
            // This returns a factory that wraps this provider with tag 0; case 20 does the same
            // with tag 1.
            0 -> return ProviderFactory(this, 0)
            // dataStoreProvider goes through ProviderHelper.wrap instead of being resolved with
            // get() here, unlike the other arguments.
            1 -> return RemoteDataRepository(
                module.app.context,
                ServiceHolder(module.comicApiProvider.get() as ComicApi),
                module.cryptProvider.get() as AdCrypto,
                module.gsonProvider.get() as Gson,
                ProviderHelper.wrap(module.dataStoreProvider)
            )
            2 -> return run {
                // The base URL must be set on the builder before build(). create then yields the
                // implementation of the given API interface. The user, raw URL, news and anim
                // cases repeat this step with other interfaces.
                val builder = module.retrofitBuilderProvider.get() as RetrofitBuilder
                val url = module.baseUrl()
                builder.baseUrl(url)
                builder.build().create(ComicApi::class.java)
            }
            3 -> return run {
                val okHttpClient = module.okHttpClientProvider.get() as okhttp3.OkHttpClient
                val gsonConverterFactory = module.gsonConverterFactoryProvider.get() as JsonConverterFactory
                val scalarsConverterFactory = module.scalarsConverterFactoryProvider.get() as Ha.c_2
                val builder = RetrofitBuilder()
                builder.client = okHttpClient
                // The scalars factory is added ahead of the JSON factory, so it comes first when
                // factories are consulted in list order.
                builder.converterFactories.add(scalarsConverterFactory)
                builder.converterFactories.add(gsonConverterFactory)
                builder
            }
            4 -> return run {
                val logging = module.loggingInterceptorProvider.get() as HttpLoggingInterceptor
                val clientBuilder = HttpClientBuilder()
                // Read and connect timeouts both take Timeouts.checkedMillis(). The logging
                // interceptor is the only interceptor added.
                clientBuilder.readTimeout = Timeouts.checkedMillis()
                clientBuilder.connectTimeout = Timeouts.checkedMillis()
                clientBuilder.interceptors.add(logging)
                HttpClient(clientBuilder)
            }
            5 -> return run {
                val logging = HttpLoggingInterceptor()
                // OkHttp's Level.NONE makes the interceptor pass traffic through without logging
                // anything.
                logging.level = HttpLoggingInterceptor.Level.NONE
                logging
            }
            6 -> return run {
                val gsonBuilder = k_2()
                gsonBuilder.d = 1
                val gson = gsonBuilder.b()
                JsonConverterFactory(gson)
            }
            7 -> return Ha.c_2()
            // The repository receives six separate DataStores from the component, plus Gson and
            // the app context.
            8 -> return AdRepository(
                module.app.context,
                module.gsonProvider.get() as Gson,
                module.adsUrlProvider.get() as DataStore<*>,
                module.tokenProvider.get() as DataStore<*>,
                module.userInfoProvider.get() as DataStore<*>,
                module.newsProvider.get() as DataStore<*>,
                module.appInfoProvider.get() as DataStore<*>,
                module.domainProvider.get() as DataStore<*>
            )
            9 -> return run {
                val gsonBuilder = k_2()
                gsonBuilder.e = false
                val policy = i_2.e
                Objects.requireNonNull(policy)
                gsonBuilder.l = policy
                gsonBuilder.b()
            }
            10 -> return run {
                val context = module.app.context
                val box = ValueBox()
                // Each of the six data store cases gives DataStoreProvider a different index from
                // 0 to 5, and each builds a new ValueBox inside its wrapper.
                Combinator.create(TypedDelegate(6, box), DataStoreProvider(context, 0))
            }
            11 -> return run {
                val context = module.app.context
                val box = ValueBox()
                Combinator.create(SystemHandler(5, box), DataStoreProvider(context, 3))
            }
            12 -> return run {
                val context = module.app.context
                val box = ValueBox()
                Combinator.create(DispatchAdapter(6, box), DataStoreProvider(context, 2))
            }
            13 -> return run {
                val context = module.app.context
                val box = ValueBox()
                Combinator.create(TapGestureDetector(4, box), DataStoreProvider(context, 1))
            }
            14 -> return run {
                val context = module.app.context
                val box = ValueBox()
                Combinator.create(WrapperHolder(6, box), DataStoreProvider(context, 5))
            }
            15 -> return run {
                val context = module.app.context
                val box = ValueBox()
                Combinator.create(TaggedWrapper(5, box), DataStoreProvider(context, 4))
            }
            16 -> return run {
                val context = module.app.context
                val secrets = Secrets()
                val keys = CryptoKeys()
                // Every getter receives the package name. All nine values are set on CryptoKeys
                // before AdCrypto is built from them.
                keys.hostKey = secrets.getHostKey(context.packageName)
                keys.hostIv = secrets.getHostIv(context.packageName)
                keys.dataKey = secrets.getDataKey(context.packageName)
                keys.cKey = secrets.getCKey(context.packageName)
                keys.cIv = secrets.getCIv(context.packageName)
                keys.vKey = secrets.getVKey(context.packageName)
                keys.vIv = secrets.getVIv(context.packageName)
                keys.adKey = secrets.getAdKey(context.packageName)
                keys.adIv = secrets.getAdIv(context.packageName)
                AdCrypto(keys)
            }
            17 -> return HistoryRepository(module.historyDaoProvider.get() as DataSourceHolder)
            18 -> return run {
                val database = module.appDatabaseProvider.get() as AppDatabase
                val dao = database.historyDao()
                Checks.requireProvided(dao)
                dao
            }
            // Double-checked creation: the static instance is read once without the lock and again
            // inside it. Concurrent first calls therefore build at most one database, and later
            // calls return the stored one without locking.
            19 -> return run {
                val context = ContextHelper.resolve(module.app.context)
                Checks.requireProvided(context)
                val lock = AppDatabase.lock
                val current = AppDatabase.instance
                if (current == null) {
                    var created: AppDatabase?
                    synchronized(lock) {
                        created = AppDatabase.instance
                        if (created == null) {
                            val applicationContext = context.applicationContext
                            val builder = DatabaseFactory.builder(applicationContext, AppDatabase::class.java, "com.g2.app_App_database")
                            // Arrays.copyOf with length 1 passes only the first entry of
                            // AppDatabase.migrations to the builder.
                            builder.addMigrations(*Arrays.copyOf(AppDatabase.migrations, 1))
                            val database = builder.build()
                            AppDatabase.instance = database as AppDatabase
                            created = database as AppDatabase
                        }
                    }
                    created
                } else {
                    current
                }
            }
            20 -> return ProviderFactory(this, 1)
            21 -> return run {
                val builder = module.retrofitBuilderProvider.get() as RetrofitBuilder
                val url = module.baseUrl()
                builder.baseUrl(url)
                builder.build().create(UserApi::class.java)
            }
            22 -> return FavoriteStore(module.favoriteDaoProvider.get() as FavoriteDatabase)
            23 -> return run {
                val database = module.appDatabaseProvider.get() as AppDatabase
                val dao = database.favoriteDao()
                Checks.requireProvided(dao)
                dao
            }
            24 -> return run {
                val builder = module.retrofitBuilderProvider.get() as RetrofitBuilder
                val url = module.baseUrl()
                builder.baseUrl(url)
                builder.build().create(RawUrlApi::class.java)
            }
            25 -> return run {
                val builder = module.retrofitBuilderProvider.get() as RetrofitBuilder
                val url = module.baseUrl()
                builder.baseUrl(url)
                builder.build().create(NewsApi::class.java)
            }
            26 -> return run {
                val androidId = module.androidIdProvider.get() as String?
                val uuid = module.androidUuidProvider.get() as String
                // The Android ID is preferred. A null or empty value, such as case 27's null for a
                // placeholder ID, falls back to the UUID provider's string.
                if (androidId.isNullOrEmpty()) uuid else androidId
            }
            27 -> return run {
                // The !! makes a missing Secure setting throw NullPointerException here instead of
                // returning null.
                val id = Settings.Secure.getString(module.app.context.contentResolver, "android_id")!!
                // Known placeholder IDs are not usable as a device identifier.
                if (StringUtils.textMatches(id, "9774d56d682e549c", false) || StringUtils.textMatches(id, "0000000000000000", false) || id.isEmpty()) null else id
            }
            28 -> return run {
                val context = module.app.context
                val externalFilesDir = context.getExternalFilesDir(null)
                // The file holds the GUID in Base64 form. Decoding with the same charset gives
                // back the plain UUID text.
                val stored = TextFiles.read(File(externalFilesDir, ".GUID"))
                val charset = TextCharsets.charset
                val bytes = stored.toByteArray(charset)
                val decoded = Base64.decode(bytes, Base64.NO_WRAP)
                val guid = String(decoded, charset)
                if (guid.isEmpty()) {
                    // No stored GUID yet: create one and persist it Base64-encoded.
                    val fresh = UUID.randomUUID().toString()
                    val freshBytes = fresh.toByteArray(charset)
                    val encoded = Base64.encodeToString(freshBytes, Base64.NO_WRAP)
                    val externalFilesDir1 = context.getExternalFilesDir(null)
                    TextFiles.write(File(externalFilesDir1, ".GUID"), encoded)
                    // The plain UUID is returned while the file gets its Base64 form. On the next
                    // run, decoding that file yields the same 36-character string, so the ID stays
                    // stable.
                    fresh
                } else {
                    guid
                }
            }
            29 -> return run {
                val builder = module.retrofitBuilderProvider.get() as RetrofitBuilder
                val url = module.baseUrl()
                builder.baseUrl(url)
                builder.build().create(AnimatApi::class.java)
            }
            30 -> return VideoFavoriteStore(module.videoFavoriteDaoProvider.get() as VideoFavoriteDatabase)
            31 -> return run {
                val database = module.appDatabaseProvider.get() as AppDatabase
                val dao = database.videoFavoriteDao()
                Checks.requireProvided(dao)
                dao
            }
            else -> throw AssertionError(caseIndex)
        }
    }
}
