package app.network

import app.data.model.ComicDomain

// The comic repository's session values under the short names the comic calls read them by.

/** The stored session token as an Authorization header value, read fresh on each access. */
val RemoteDataRepository.token: String get() = RemoteDataRepository.getSessionToken(this)

/** The comic domain currently stored (its tsUrl and chain go with each comic request). */
val RemoteDataRepository.domain: ComicDomain get() = RemoteDataRepository.getComicDomain(this)
