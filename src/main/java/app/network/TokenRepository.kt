/*
 * Supplies the bearer token for requests, read fresh from the lazily injected AdRepository on each
 * call, either directly or as a one-value flow.
 */
package app.network

import app.ads2.AdCrypto
import dagger.Lazy
import app.network.ServiceHolder as TypedDelegate
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class TokenRepository(
    val cryptoHelper: TypedDelegate,
    val cryptUtils: AdCrypto,
    val gson: Gson,
    val dataStoreManager: Lazy<app.ads2.AdRepository>
) {
    fun tokenFlow(): Flow<String> = flow {
        // The token is read when the flow is collected, not when tokenFlow is called.
        emit(getAccessToken(this@TokenRepository))
    }

    fun getAccessToken(): String = getAccessToken(this)

    companion object {
        /** Same as [getAccessToken]. */
        fun authToken(tokenRepository: TokenRepository): String = getAccessToken(tokenRepository)

        fun getAccessToken(tokenRepository: TokenRepository): String {
            // Lazy.get() builds the repository on first use and returns that same instance
            // afterwards.
            return tokenRepository.dataStoreManager.get().bearerToken()
        }
    }
}
