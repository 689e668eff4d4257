@file:Suppress("UNCHECKED_CAST")

package app.feed

import android.support.v4.media.session.y_2
import app.data.model.DialogContent
import app.data.model.HomeResp
import app.data.model.ListDataResp
import app.data.model.MediaData
import app.network.RemoteDataRepository
import com.g2.app.data.remote.NetworkResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import net.elrarix.NetworkFailure
import net.elrarix.SuccessResult
import net.elrarix.UnknownError

// The comic and video lists' members under the names their page loaders (AdLoadLambda,
// FetchPageCoroutine, HomeFlowJob, LoadSummaryJob, ObserveHomeFlow, UpdateItemCoroutine,
// ComicFetchCoroutine) call them by, and the loaders' start and error steps.

/** The comic repository the home list's requests go through. */
internal val ComicListViewModel.homeRepo: dagger.Lazy<RemoteDataRepository> get() = comicRepo

/** The comic repository the favourites page's request goes through. */
internal val ComicListViewModel.homeRepository: dagger.Lazy<RemoteDataRepository> get() = comicRepo

/** Turns [holder]'s loading indicator on. */
internal fun ComicListViewModel.showLoading(holder: y_2): Unit = dispatchLoad(holder)

/** The default error dialog (the server's title and message unknown), closing on its button. */
internal fun ComicListViewModel.buildOops(): DialogContent = buildDefaultDialog {}

/** A page load starts: [holder]'s loading indicator on, on the main thread. */
internal suspend fun ComicListViewModel.onPageLoadStart(holder: y_2): Unit = withContext(Dispatchers.Main) { dispatchLoad(holder) }

/** A page load ended, however it ended: [holder]'s loading indicator off, on the main thread. */
internal suspend fun ComicListViewModel.onPageLoadEnd(holder: y_2): Unit = withContext(Dispatchers.Main) { hideLoading(holder) }

/** A page answer: a page is appended (appendHome), a failure goes to [holder]'s failure callback (reportError). */
internal suspend fun ComicListViewModel.onPageLoaded(value: NetworkResponse<*, *>, holder: y_2) {
    if (value is NetworkResponse.Success<*, *>) {
        ComicListViewModel.appendHome(this, value.data as ListDataResp<HomeResp.Data>)
    } else {
        ComicListViewModel.reportError(this, value as NetworkResponse.Error<*, *>, holder)
    }
}

/** An answer of the search list arrived: reported to [callback] as done (true), on the main thread. */
internal suspend fun ComicListViewModel.Companion.saveData(viewModel: ComicListViewModel, callback: y_2) =
    submitToDomains(viewModel, callback, true)

/** The search list's request failed with [error]: reported to [callback] as failed (false), on the main thread. */
@Suppress("UNUSED_PARAMETER")
internal suspend fun ComicListViewModel.Companion.handleFlowError(viewModel: ComicListViewModel, callback: y_2, error: Throwable) =
    submitToDomains(viewModel, callback, false)

/** The start of a comic list load (AdLoadLambda): [HomeStartAction]. */
internal typealias HomeLoadStartLambda = HomeStartAction

/** A comic list load failed upstream: reported to [callback] as failed (false), as ResultCollector2 does. */
internal class HomeLoadErrorLambda(private val viewModel: ComicListViewModel, private val callback: y_2) :
    suspend (FlowCollector<Nothing>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Nothing>, error: Throwable) {
        ResultCollector2(viewModel, callback).run()
    }
}

/** The favourites page's load ended, however it ended: [callback]'s loading indicator off (onPageLoadEnd). */
internal class HomeEndAction(private val viewModel: ComicListViewModel, private val callback: y_2, completion: Any?) :
    suspend (FlowCollector<Nothing>, Throwable?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Nothing>, error: Throwable?) {
        viewModel.onPageLoadEnd(callback)
    }
}

/** The start of the end-selection list's load (LoadSummaryJob): [HomeStartAction]. */
internal typealias ComicStartStep = HomeStartAction

/** A video list load starts: [callback]'s loading indicator on, on the main thread. */
internal suspend fun ResultListViewModel.onFetchStart(callback: y_2) = withContext(Dispatchers.Main) { showLoading(callback, true) }

/** A video list load failed upstream with [error]: loading off, the error dialog to [callback]. */
internal suspend fun ResultListViewModel.onFetchError(error: Throwable, callback: y_2) {
    withContext(Dispatchers.Main) { showLoading(callback, false) }
    submitAction(UnknownError(error), callback)
}

/**
 * A video list answer: loading off; a page is published (applyPageResult, on the main thread) and
 * reported to [callback], a failure becomes its error dialog.
 */
internal suspend fun ResultListViewModel.onFetchResult(value: Any?, callback: y_2) {
    withContext(Dispatchers.Main) { showLoading(callback, false) }
    if (value is SuccessResult<*>) {
        withContext(Dispatchers.Main) { applyPageResult(value.data as ListDataResp<MediaData>) }
        updateFavoriteStatus(true, callback)
    } else {
        submitAction(value as NetworkFailure, callback)
    }
}
