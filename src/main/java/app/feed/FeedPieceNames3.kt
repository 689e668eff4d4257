package app.feed

import android.support.v4.media.session.y_2
import app.api.ComicApi
import app.data.model.Comic
import app.data.model.ComicMapper
import app.data.model.HomeResp
import app.data.model.ListDataResp
import app.network.RemoteDataRepository
import app.paging.PagingState
import com.g2.app.data.model.ErrorResp
import com.g2.app.data.remote.NetworkResponse
import com.google.gson.reflect.TypeToken
import java.io.IOException
import java.net.SocketTimeoutException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import net.elrarix.NetworkError
import net.elrarix.ServerError
import net.elrarix.SuccessResult
import net.elrarix.TimeoutError

// The home list pieces' (HomeLoader, HomeResponseCollector, ErrorCollector, ResultCollector2) and
// the session pieces' names for the list view models' members.

/** The comic repository, typed as the home list's page request reads it. */
@Suppress("UNCHECKED_CAST")
internal val ComicListViewModel.contentRepository: dagger.Lazy<RemoteDataRepository>
    get() = comicRepo as dagger.Lazy<RemoteDataRepository>

/** The list's paging (the page the next request asks for). */
internal val ComicListViewModel.pager: PagingState get() = paging

/** Reports [shown] to [callback] on the main thread (false: the home list's load failed). */
internal suspend fun ComicListViewModel.Companion.submitToDomains(viewModel: ComicListViewModel, callback: y_2, shown: Boolean) =
    viewModel.reportAdImpression(callback, shown)

/**
 * A loaded home page: its comics become list items (as loadComics maps them), the page count is
 * kept and the page is published on the main thread.
 */
internal suspend fun ComicListViewModel.Companion.appendHome(viewModel: ComicListViewModel, data: ListDataResp<HomeResp.Data>) {
    viewModel.paging.pageCount = data.data.lastPage
    val page = ListDataResp(ListDataResp.ListData<Comic>(data.data.lastPage, data.data.total, data.data.data.map { ComicMapper.toEntity(it) }))
    withContext(Dispatchers.Main) { viewModel.updatePaging(page) }
}

/** A failed home page request: its dialog goes to [callback]'s failure callback. */
internal suspend fun ComicListViewModel.Companion.reportError(viewModel: ComicListViewModel, error: NetworkResponse.Error<*, *>, callback: y_2) =
    viewModel.reportAdClick(error, callback)

/**
 * Page [page] of category [categoryId] in [order] (GET v1/comic/category/{id}, 30 a page): one
 * result, the page (a body the server marks as encrypted is decrypted first), the server's error
 * code, a time-out or a network failure. The request runs on the IO dispatcher.
 */
@Suppress("UNCHECKED_CAST")
internal fun RemoteDataRepository.loadPageFlow(categoryId: Int, page: Int, order: String?): Flow<NetworkResponse<ListDataResp<HomeResp.Data>, ErrorResp>> =
    flow<Any?> {
        val result: Any = try {
            val domain = getComicDomain()
            val response = (apiClient.target as ComicApi).fetchCategory(getSessionToken(), categoryId, domain.tsUrl, domain.chain, order, page, 30)
            val body = response.body()
            if (response.isSuccessful && body != null) {
                val key = response.headers()["X-Response-Length"]
                val json = if (response.headers()["X-App-Name"] == "app" && !key.isNullOrEmpty()) {
                    cryptUtils.decryptWithDerivedKey(body, key)
                } else {
                    body
                }
                SuccessResult(gson.fromJson<ListDataResp<HomeResp.Data>>(json, object : TypeToken<ListDataResp<HomeResp.Data>>() {}.type))
            } else {
                ServerError(response.code(), null)
            }
        } catch (e: SocketTimeoutException) {
            TimeoutError(e)
        } catch (e: IOException) {
            NetworkError(e)
        }
        emit(result)
    }.flowOn(Dispatchers.IO) as Flow<NetworkResponse<ListDataResp<HomeResp.Data>, ErrorResp>>

/** The start of a home list load: shows [callback]'s loading state on the main thread. */
internal class HomeStartAction(private val viewModel: ComicListViewModel, private val callback: y_2) :
    suspend (kotlinx.coroutines.flow.FlowCollector<Nothing>) -> Unit {
    /** As an onStart step of a list's flow (HomeFlowJob, LoadSummaryJob). */
    constructor(viewModel: ComicListViewModel, callback: y_2, completion: Any?) : this(viewModel, callback)

    suspend fun run() = withContext(Dispatchers.Main) { showLoading(callback) }

    override suspend fun invoke(collector: kotlinx.coroutines.flow.FlowCollector<Nothing>) {
        run()
    }
}

/** The result list's favourite-state report ([favorite], then [session]) under the session pieces' name. */
internal suspend fun ResultListViewModel.refreshSession(favorite: Boolean, session: y_2) =
    updateFavoriteStatus(favorite, session)

/** A loaded home page (see ComicListViewModel.appendHome). */
internal suspend fun ComicListViewModel.onHomeLoaded(data: ListDataResp<HomeResp.Data>) = ComicListViewModel.appendHome(this, data)

/** A failed home page request (see ComicListViewModel.reportError). */
internal suspend fun ComicListViewModel.onHomeError(error: NetworkResponse.Error<*, *>, callback: y_2) =
    ComicListViewModel.reportError(this, error, callback)
