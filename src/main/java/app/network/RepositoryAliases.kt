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

/** The holder of the user API service (its target is the Retrofit UserApi). */
val TokenRepository.client: ServiceHolder get() = cryptoHelper

/** GET v1/user/info with the given Authorization value. */
suspend fun TokenRepository.fetchUserInfo(authorization: String): retrofit2.Response<String> =
    (cryptoHelper.target as app.api.UserApi).fetchUserInfo(authorization)
