package app.network

import app.data.model.ComicDomain

// The comic repository's session values under the short names the comic calls read them by.

/** The stored session token as an Authorization header value, read fresh on each access. */
val RemoteDataRepository.token: String get() = RemoteDataRepository.getSessionToken(this)

/** The comic domain currently stored (its tsUrl and chain go with each comic request). */
val RemoteDataRepository.domain: ComicDomain get() = RemoteDataRepository.getComicDomain(this)

/** The holder of the comic API service (its target is the Retrofit ComicApi). */
val RemoteDataRepository.client: ServiceHolder get() = apiClient

/** Same as [RemoteDataRepository.getSessionToken]. */
fun getSessionToken(repository: RemoteDataRepository): String = RemoteDataRepository.getSessionToken(repository)

/** Same as [RemoteDataRepository.getComicDomain]. */
fun getComicDomain(repository: RemoteDataRepository): ComicDomain = RemoteDataRepository.getComicDomain(repository)
