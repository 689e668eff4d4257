package app.network

// The repositories under the names their callers use.

/** The user/account repository (UserApi). */
typealias ApiService = TokenRepository

/** The comic repository (ComicApi). */
typealias ApiRequest = RemoteDataRepository

/** The holder of the comic API service. */
val RemoteDataRepository.serviceHolder: ServiceHolder get() = apiClient

/** The holder of the user API service. */
val TokenRepository.delegate: ServiceHolder get() = cryptoHelper
