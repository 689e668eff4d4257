package app.feed

import android.support.v4.media.session.y_2
import app.api.ComicApi
import app.ads2.AdCrypto
import app.data.model.AutoSearchResp
import app.network.ActionSender
import app.network.ApiRepository
import app.network.RemoteDataRepository
import app.text.EmptyStringValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext
import net.elrarix.NetworkResult
import java.io.IOException

/* The names LoadHomeListJob (the search screen's keyword suggestions) calls. */

/** Shows ([loading] true) or hides the suggestions' loading state: the handlers' b, on the main thread. */
@Suppress("UNCHECKED_CAST")
internal suspend fun SearchHistoryViewModel.syncHistory(loading: Boolean, callbacks: y_2) = withContext(Dispatchers.Main) {
    (callbacks.b as ((Any?, Any?) -> Any?)?)?.invoke(loading, EmptyStringValue)
}

/** Hands a failure's dialog to the handlers' d. */
internal fun y_2.d(dialog: Any?) = failure(dialog)

/**
 * The comic titles suggested for [keyword]: GET /v1/search/comic/autocomplete (all comic types), as
 * [ActionSender] asks for the video ones.
 */
internal suspend fun fetchToken2(viewModel: SearchHistoryViewModel, keyword: String): NetworkResult? {
    val repo = viewModel.comicRepo.get() as RemoteDataRepository
    return try {
        val response = (repo.apiClient.target as ComicApi).fetchAutocomplete(repo.getSessionToken(), keyword, 0) as retrofit2.Response<String>
        val body = response.body()
        val length = response.headers()["X-Response-Length"]
        when {
            !response.isSuccessful || body == null -> NetworkResult.ServerError(response.code(), null)
            else -> {
                val text = if (response.headers()["X-App-Name"] == "app" && !length.isNullOrEmpty())
                    repo.cryptUtils.decryptWithDerivedKey(body, length) else body
                NetworkResult.Success(repo.gson.fromJson(text, AutoSearchResp::class.java))
            }
        }
    } catch (e: IOException) {
        NetworkResult.NetworkFailure(e)
    } catch (e: Exception) {
        NetworkResult.UnknownError(e)
    }
}

/** The video titles suggested for [keyword]: [ActionSender] (GET /v1/search/animat/autocomplete). */
internal suspend fun fetchUser2(viewModel: SearchHistoryViewModel, keyword: String): NetworkResult? {
    val repo = viewModel.videoRepo.get() as ApiRepository
    return ActionSender(repo.gson, repo.cryptUtils, repo, keyword).process().firstOrNull() as NetworkResult?
}
