@file:Suppress("UNCHECKED_CAST")

package app.feed

import app.data.model.HomeResp
import app.data.model.ListDataResp
import app.network.ApiCallWorker
import app.network.ApiRepository
import app.network.ApiRequest
import app.network.RemoteDataRepository
import app.network.apiCallContinuation6
import app.network.apiCallCoroutine4
import app.network.requestFlow
import com.g2.app.data.model.ErrorResp
import com.g2.app.data.remote.NetworkResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import net.elrarix.NetworkResult

// The comic and video lists' page requests under the names the list pieces (AdLoadLambda,
// FetchPageCoroutine, LoadSummaryJob, UpdateItemCoroutine, ObserveHomeFlow, ComicFetchCoroutine)
// call them by. Each is a cold flow of one result of the request piece it runs.

/** GET v1/comic/list (type [type], end [end], order [order], page [pages]): apiCallContinuation6. */
fun RemoteDataRepository.loadHome(type: Int, end: Int?, pages: Int, order: String?): Flow<NetworkResponse<*, *>> =
    apiCallContinuation6(gson, cryptUtils, this, type, end, pages, order) as Flow<NetworkResponse<*, *>>

/** GET v1/comic/category/{id} (order [order], page [page]): loadPageFlow. */
fun RemoteDataRepository.catalog(id: Int, page: Int, order: String?): Flow<NetworkResponse<ListDataResp<HomeResp.Data>, ErrorResp>> =
    loadPageFlow(id, page, order)

/** GET v1/comic/end/selection (order [order], page [page]): ApiCallWorker. */
fun RemoteDataRepository.fetchHomeList(page: Int, order: String): Flow<NetworkResponse<ListDataResp<HomeResp.Data>, ErrorResp>> {
    val worker = ApiCallWorker(gson, cryptUtils, this, page, order)
    return flow<Any> { with(worker) { collectResult() } } as Flow<NetworkResponse<ListDataResp<HomeResp.Data>, ErrorResp>>
}

/** GET v1/comic/recommend/tag/search (tag [tag], page [page], order [order]): ApiRequest. */
fun RemoteDataRepository.homeItem(tag: String, page: Int, order: String): Flow<NetworkResponse<ListDataResp<HomeResp.Data>, ErrorResp>> =
    ApiRequest(gson, cryptUtils, this, tag, page, order) as Flow<NetworkResponse<ListDataResp<HomeResp.Data>, ErrorResp>>

/** GET v1/search/comic (keywords [keywords], type [type], order [order], page [page]): apiCallCoroutine4. */
fun RemoteDataRepository.flowSync(keywords: String, type: Int, order: String, page: Int): Flow<NetworkResult> =
    flow<Any> { apiCallCoroutine4<ListDataResp<HomeResp.Data>>(gson, cryptUtils, this@flowSync, keywords, type, order, page) } as Flow<NetworkResult>

/** GET v1/search/animat (keywords [keywords], order [order], page [page]): requestFlow. */
fun ApiRepository.fetchRecommendList(page: Int, keywords: String, order: String): Flow<Any> =
    flow { requestFlow(gson, cryptUtils, this@fetchRecommendList, keywords, order, page) }
