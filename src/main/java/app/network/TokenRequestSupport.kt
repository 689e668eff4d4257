package app.network

import app.api.UserApi
import com.g2.app.data.model.TokenBody
import retrofit2.Response

// The names the token request reads, in this package.

/** Builds the text of a report. */
typealias StringFormatter = app.ui.StringFormatter

/** Records non-fatal failures. */
typealias CrashReporter = app.crash.CrashReporter

/** POST v1/register with [body], without an Authorization header. */
suspend fun TokenRepository.register(body: TokenBody): Response<String> = (cryptoHelper.target as UserApi).register(body)

/** The body of a successful response, or null. */
val <T> Response<T>.data: T? get() = body()
