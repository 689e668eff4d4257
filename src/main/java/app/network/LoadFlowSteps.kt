package app.network

import app.ads2.AdCrypto
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector

/*
 * The drawer's classic-list load (loadFlowCoroutine) builds its steps under the names it was
 * written with; these make them from fetchRequestJob and SessionReadErrorHandler.
 */

/** The request step, as a flow body: GET the classic lists from [repo] (see [fetchRequestJob]); [completion] is unused. */
@Suppress("UNUSED_PARAMETER")
internal fun FetchRequestJob(gson: Gson, cryptUtils: AdCrypto, completion: Any?, repo: RemoteDataRepository): suspend FlowCollector<Any?>.() -> Unit =
    { fetchRequestJob(gson, cryptUtils, repo) }

/** The failure step: what [SessionReadErrorHandler] case [caseIndex] emits in place of the failed request ([arity], [completion] unused). */
@Suppress("UNUSED_PARAMETER")
internal fun PageConfig(arity: Int, completion: Any?, caseIndex: Int): suspend FlowCollector<Any?>.(Throwable) -> Unit =
    { error -> SessionReadErrorHandler(caseIndex).invoke(this, error) }

/**
 * The drawer's tag list (the second side of its page list, [app.feed.BuildPageListJob] reads it as a
 * [app.data.model.TagResp]): GET /v1/comic/recommend/tag, decrypted when the answer is, emitted as a
 * [net.elrarix.SuccessResult]; a failed answer emits nothing (the caller drops failures).
 */
internal suspend fun FlowCollector<Any>.fetchItems(gson: Gson, cryptUtils: AdCrypto, repo: RemoteDataRepository) {
    val response = (repo.apiClient.target as app.api.ComicApi).fetchRecommendTags(repo.getSessionToken())
    val body = response.body()
    if (!response.isSuccessful || body == null) return
    val length = response.headers()["X-Response-Length"]
    val json = if (response.headers()["X-App-Name"] == "app" && !length.isNullOrEmpty()) cryptUtils.decryptWithDerivedKey(body, length) else body
    emit(net.elrarix.SuccessResult(gson.fromJson(json, app.data.model.TagResp::class.java)))
}
