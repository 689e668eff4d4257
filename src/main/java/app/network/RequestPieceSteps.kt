package app.network

import app.ads2.AdCrypto
import app.api.ComicApi
import app.api.UserApi
import com.google.gson.Gson
import com.google.gson.JsonElement
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import net.elrarix.NetworkResult
import net.elrarix.UnknownError
import retrofit2.Response

/*
 * The request pieces of this package (ApiCallCoroutine2, ApiRequestCoroutine3, ApiRequestLambda,
 * DataLoader, DataFlowCollector, ApiFlowCollector, ApiFlowContinuation, FlowSyncLambda,
 * ItemSyncCoroutine, SyncFlowCoroutine, ItemLoadContinuation) build their steps under these names.
 */

/** The response decryptor, under the name apiRequestCoroutine3 takes it by. */
typealias RemoteResponseDecoder = AdCrypto

/** A request flow's result ([NetworkResult]); [T] names the body it carries on success. */
@Suppress("UNUSED_TYPEALIAS_PARAMETER")
typealias DataWrapper<T> = NetworkResult

/** The comic repository, under the name DataLoader reads it by. */
typealias DataService = RemoteDataRepository

/** The user repository, under the name FlowSyncLambda reads it by. */
typealias SyncRepository = TokenRepository

/** The host store the speed test stores each tested domain through (itemLoadContinuation). */
typealias DomainLoader = HostConfigStore

/** The response decryptor of a comic repository, under the name DataLoader reads it by. */
val RemoteDataRepository.cryptoHelper: AdCrypto get() = cryptUtils

/** The user API service a [TokenRepository] holds. */
val TokenRepository.service: UserApi get() = cryptoHelper.target as UserApi

/** The user API service of a [TokenRepository], as ApiCallCoroutine2 reaches it (apiClient.service). */
class UserApiClient(val service: UserApi)

/** See [UserApiClient]. */
val TokenRepository.apiClient: UserApiClient get() = UserApiClient(service)

/** POST the JSON arguments [argsJson] with [authorization] (the payment report, v1 user API). */
suspend fun UserApi.request(authorization: String, argsJson: kotlinx.serialization.json.JsonObject): Response<String> =
    reportPayment(authorization, argsJson)

/** GET the comic autocomplete for [keywords] (type 0, as the search suggestions ask it). */
suspend fun ComicApi.fetch(authorization: String, keywords: String): Response<String> =
    fetchAutocomplete(authorization, keywords, 0)

/** The summary request as a flow body: [apiRequestCoroutine3] for comic [param1]; [continuation] is unused. */
class ApiRequestCoroutine3(
    private val gson: Gson,
    private val responseDecoder: RemoteResponseDecoder,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
    private val request: RemoteDataRepository,
    private val param1: Int,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        collector.apiRequestCoroutine3(gson, responseDecoder, request, param1)
    }
}

/** The tag-search request ([ApiRequest]) as a flow body; [continuation] is unused. */
@Suppress("UNUSED_PARAMETER")
internal fun ApiRequest(
    gson: Gson,
    cryptUtils: AdCrypto,
    continuation: Any?,
    apiSource: RemoteDataRepository,
    xa: String,
    pageId: Int,
    tagName: String,
): suspend FlowCollector<Any?>.() -> Unit = { emitAll(ApiRequest(gson, cryptUtils, apiSource, xa, pageId, tagName)) }

/** The path request ([ApiRequestHandler]) as a flow body; [continuation] is unused. */
@Suppress("UNUSED_PARAMETER")
internal fun ApiRequestHandler(
    gson: Gson,
    cryptUtils: AdCrypto,
    continuation: Any?,
    remoteSource: ApiClient,
    path: String,
): suspend FlowCollector<Any?>.() -> Unit = { ApiRequestHandler(gson, cryptUtils, remoteSource, path).invoke(this) }

/** A failed load becomes an [UnknownError] result in place of the failed flow; [kind] names the call site. */
internal class LoadErrorHandler(val kind: Int) : suspend (FlowCollector<Any?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, error: Throwable) {
        collector.emit(UnknownError(error))
    }
}

/**
 * The request of [endpoint] (a path on the stream domain, see [ApiRequestHandler]). [limit] and
 * [acceptLang] are not sent: no request of the API takes them.
 */
@Suppress("UNUSED_PARAMETER")
internal suspend fun FlowCollector<Any>.doRequest(
    limit: Int,
    client: ApiClient,
    decryptor: AdCrypto,
    gson: Gson,
    endpoint: String,
    acceptLang: String,
) {
    ApiRequestHandler(gson, decryptor, client, endpoint).invoke(this)
}

/** The results of [upstream] as they come; [client] is the repository they were requested from, [kind] names the call site. */
class FeedLoader<T>(
    private val upstream: Flow<T>,
    @Suppress("UNUSED_PARAMETER") client: Any?,
    val kind: Int,
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(collector)
    }
}

/** The same pass-through, under the name the repository's result flow uses. */
typealias RepositoryResultFlow<T> = FeedLoader<T>

/**
 * A request flow's completion step: it lets the flow end as it ended (a failure still reaches the
 * collector). [arity] and [continuation] are the lambda's shape; [kind] the call site.
 */
class ApiFlowCompletion<T>(
    @Suppress("UNUSED_PARAMETER") arity: Int,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
    val kind: Int,
) : suspend (FlowCollector<T>, Throwable?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<T>, cause: Throwable?) {
    }
}

/** The completion step after [RepositoryResultFlow] (see [ApiFlowCompletion]). */
typealias ResultFlowCompletion<T> = ApiFlowCompletion<T>

/**
 * The payment request as a flow body: buys plan [userId] with payment [kind] from [channel]
 * (platform 2, as [RequestLauncher2] buys), emitting its result. [requestId] is not sent.
 */
class SyncRequestBlock(
    private val gson: Gson,
    private val service: UserApi,
    private val repository: TokenRepository,
    @Suppress("UNUSED_PARAMETER") requestId: String,
    private val userId: Int,
    private val channel: String,
    private val kind: Int,
) : suspend (FlowCollector<NetworkResult>) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(collector: FlowCollector<NetworkResult>) {
        (collector as FlowCollector<Any?>).handleApiResponse<JsonElement>(gson, repository.cryptUtils) {
            service.buyPlan(repository.getAccessToken(), userId, kind, channel, 2)
        }
    }
}

/** A failed sync becomes an [UnknownError] result in place of the failed flow. */
class SyncFailureHandler : suspend (FlowCollector<NetworkResult>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<NetworkResult>, error: Throwable) {
        collector.emit(UnknownError(error))
    }
}

/** GET the animat summary [id] as a flow of its result (body parsed as [T]). */
@Suppress("UNCHECKED_CAST")
internal inline fun <reified T> flowRequest(gson: Gson, cryptUtils: AdCrypto, client: ApiClient, id: Int): Flow<NetworkResult> =
    flow<Any?> {
        handleApiResponse<T>(gson, cryptUtils) { client.apiClient.animatApi.fetchSummary(client.token, id) }
    } as Flow<NetworkResult>

/** POST the JSON arguments [body] through [service] (see [ApiCallCoroutine2]) as a flow of its result (body parsed as [T]). */
internal inline fun <reified T : Any> flowRequest(gson: Gson, cryptUtils: AdCrypto, service: TokenRepository, body: kotlinx.serialization.json.JsonObject): Flow<NetworkResult> =
    flow { service.ApiCallCoroutine2<T>(this, gson, cryptUtils, body) }
