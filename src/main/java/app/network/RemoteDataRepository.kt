package app.network

import android.content.Context
import app.ads2.AdCrypto
import app.data.model.ComicDomain
import dagger.Lazy
import app.sync.DomainType
import com.google.gson.Gson

/**
 * Remote comic data source: the API service, the response decryptor, Gson and the data store
 * that holds the session token and the current domains.
 */
class RemoteDataRepository(
    @JvmField val context: Context,
    @JvmField val apiClient: ServiceHolder,
    @JvmField val cryptUtils: AdCrypto,
    @JvmField val gson: Gson,
    @JvmField val dataStoreManager: Lazy<app.ads2.AdRepository>
) {
    fun getSessionToken(): String = getSessionToken(this)

    fun getAccessToken(): String = getAccessToken(this)

    fun getComicDomain(): ComicDomain = getComicDomain(this)

    companion object {
        /** The stored token as an Authorization header value ("Bearer ..."), read fresh each call. */
        @JvmStatic
        fun getSessionToken(repository: RemoteDataRepository): String =
            repository.dataStoreManager.get().bearerToken()

        /** Same as [getSessionToken]. */
        @JvmStatic
        fun sessionOf(repository: RemoteDataRepository): String = getSessionToken(repository)

        @JvmStatic
        fun getAccessToken(repository: RemoteDataRepository): String = getSessionToken(repository)

        /** The comic domain currently stored; the cast fails if the store holds another domain kind. */
        @JvmStatic
        fun getComicDomain(repository: RemoteDataRepository): ComicDomain =
            repository.dataStoreManager.get().loadAds(DomainType.COMIC_DOMAIN) as ComicDomain
    }
}

/** Same as [RemoteDataRepository.getSessionToken]. */
val RemoteDataRepository.sessionToken: String get() = RemoteDataRepository.getSessionToken(this)

/** Same as [RemoteDataRepository.getComicDomain]. */
val RemoteDataRepository.comicDomain: ComicDomain get() = RemoteDataRepository.getComicDomain(this)
