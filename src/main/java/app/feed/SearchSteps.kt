package app.feed

import android.support.v4.media.session.y_2
import app.data.model.ErrorResp
import app.data.model.ListDataResp
import app.data.model.MediaData
import app.api.ComicApi
import app.data.model.AutoSearchResp
import app.network.RemoteDataRepository
import app.network.handleApiResponse
import app.ui.StaticTitleProvider
import com.g2.app.data.remote.NetworkResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import net.elrarix.NetworkFailure
import net.elrarix.SuccessResult

// The steps the search, recommendation, user-data and app-value pieces (LoadFlowJob, SyncFlowJob,
// PrefetchRunner, FetchUserCoroutine, FetchValueContinuation) build their flows from.

/** The start step of the member centre's user load: shows the loading overlay ([ShowMessageStep]); [completion] unused. */
@Suppress("UNUSED_PARAMETER")
internal fun <T> StartStep(handlers: y_2, completion: Any?): suspend FlowCollector<T>.() -> Unit =
    ShowMessageStep(handlers)

/**
 * Hands a loaded result to [session] on the main thread: the loading overlay ends, then a success's
 * data goes to the success callback and a failure's dialog to the failure callback.
 */
@Suppress("UNCHECKED_CAST")
private suspend fun forwardResult(owner: BaseViewModel, session: y_2, value: Any?) = withContext(Dispatchers.Main) {
    (session.b as ((Any?, Any?) -> Any?)?)?.invoke(false, StaticTitleProvider)
    if (value is SuccessResult<*>) session.success(value.data)
    else session.failure(BaseViewModel.buildResponseDialog(owner, value as NetworkFailure))
}

/**
 * The member centre's user load collector: each result goes to [handlers] ([forwardResult]), in the
 * order they come. [kind] names the call site; every site forwards the same way.
 */
@Suppress("UNUSED_PARAMETER")
internal fun ForwardItemStep(viewModel: FeedViewModel, handlers: y_2, kind: Int): FlowCollector<Any?> =
    FlowCollector { value -> forwardResult(viewModel, handlers, value) }

/** The start step of a result-list search: shows the list's loading state on the main thread. */
@Suppress("UNCHECKED_CAST")
internal fun SearchStartAction(viewModel: ResultListViewModel, callback: y_2): suspend FlowCollector<Any?>.() -> Unit = {
    withContext(Dispatchers.Main) {
        (callback.b as ((Any?, Any?) -> Any?)?)?.invoke(true, app.ui.Title(com.g2.app.R.string.list_loading))
    }
}

/** A failed result-list search: the success callback gets false ([ContinuationWrapper] case [kind]). */
internal fun SearchErrorHandler(viewModel: ResultListViewModel, callback: y_2, kind: Int) =
    ContinuationWrapper(viewModel, callback, kind)

/**
 * A result-list search's page: published through [VideoResponseCollector] (a failure's dialog goes to
 * the failure callback), then the loading state ends and the success callback gets true. [kind]
 * names the call site.
 */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
internal fun ResultDispatcher(viewModel: ResultListViewModel, callback: y_2, kind: Int): FlowCollector<Any?> =
    FlowCollector { value ->
        VideoResponseCollector(viewModel, callback).emit(value as NetworkResponse<ListDataResp<MediaData>, ErrorResp>)
        withContext(Dispatchers.Main) {
            (callback.b as ((Any?, Any?) -> Any?)?)?.invoke(false, StaticTitleProvider)
        }
        if (value is SuccessResult<*>) viewModel.updateFavoriteStatus(true, callback)
    }

/**
 * The comic detail's recommended tags: each result goes to [callback] ([forwardResult]). [kind] names
 * the call site.
 */
internal class SearchResponseCollector(
    private val repository: SearchRepository,
    private val callback: y_2,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = forwardResult(repository, callback, value)
}

/**
 * The comic titles suggested for [keyword] (GET /v1/search/comic/autocomplete, all comic types, as
 * [fetchToken2] asks them) as a flow body over the comic [repository]: the parsed answer or the
 * failure; [completion] unused.
 */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
internal fun UserLoader(repository: Any?, keyword: String, completion: Any?): suspend FlowCollector<Any?>.() -> Unit = {
    val repo = repository as RemoteDataRepository
    handleApiResponse<AutoSearchResp>(repo.gson, repo.cryptUtils) {
        (repo.apiClient.target as ComicApi).fetchAutocomplete(repo.getSessionToken(), keyword, 0) as retrofit2.Response<String>
    }
}

/**
 * The app view model's keyed request: each result (a success or a failure) is posted to its state
 * ([AppViewModel.appState]). [kind] names the call site.
 */
internal class ResponseHandler1(private val kind: Int, private val owner: AppViewModel) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value != null) owner.appState.postValue(value)
    }
}
