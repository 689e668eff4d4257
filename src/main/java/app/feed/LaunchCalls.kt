package app.feed

import android.app.Application
import android.support.v4.media.session.y_2
import app.ads2.AdRepository
import app.data.datastore.AppInfo
import app.data.model.DialogContent
import app.network.ApiRequestLauncher
import app.network.FetchAllJob
import app.network.NetworkDependencies
import app.network.TokenRepository
import app.network.install
import app.network.newsFlow
import app.network.TokenRequestCoroutine
import com.g2.app.data.model.ErrorResp
import com.g2.app.data.model.InstallBody
import com.g2.app.data.model.TokenBody
import com.g2.app.data.remote.NetworkResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import net.elrarix.NetworkFailure
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

// The launch steps' calls, under the names the steps (AdText, HomeViewModel's coroutines,
// AppInfoHandler) make them by, over the network and data-store pieces that do the work.

/** GET v1/appinfo: the app info result (a SuccessResult or a NetworkFailure), stored in appInfo.pb on the way (SyncCollector kind 1). */
@Suppress("UNCHECKED_CAST")
fun NetworkDependencies.appInfo(): Flow<NetworkResponse<*, ErrorResp>> = app.network.FlowDispatcherE(flow<Any?> {
    ApiRequestLauncher(this@appInfo).launch(this)
}, this, 1) as Flow<NetworkResponse<*, ErrorResp>>

/** GET v1/news: the news result, saved to news.pb on the way (SyncCollector kind 2). */
@Suppress("UNCHECKED_CAST")
fun NetworkDependencies.news(): Flow<NetworkResponse<*, ErrorResp>> = app.network.FlowDispatcherE(flow<Any?> {
    newsFlow(this@news, this)
}, this, 2) as Flow<NetworkResponse<*, ErrorResp>>

/** GET v1/advert/list: true once the ad list is stored, false when it could not be had. */
@Suppress("UNCHECKED_CAST")
fun NetworkDependencies.fetchAllJob(): Flow<Boolean> = flow {
    FetchAllJob(this@fetchAllJob).fetchAll(this as FlowCollector<Any?>)
}

/** POST v1/register with [body]: the register result, carrying the token on success (stored in token.pb on the way). */
fun TokenRepository.loadSession(body: TokenBody): Flow<net.elrarix.NetworkResult> = flow {
    TokenRequestCoroutine(this@loadSession, body)
}

/** POST v1/user/init: reports where the app was installed from. */
fun TokenRepository.sendInstallInfo(body: InstallBody): Flow<Any?> = flow {
    install(this@sendInstallInfo, body)
}

/** The stored app info. */
suspend fun AdRepository.read(): AppInfo = fetchAppInfo()

/** Deletes one of the app's data-store files (e.g. "ads.pb") from files/datastore. */
fun AdRepository.Companion.deleteDataStore(context: Application, fileName: String) = deleteCacheFile(context, fileName)

/** The launch's name for [deleteDataStore]. */
fun AdRepository.Companion.deleteAds(context: Application, fileName: String) = deleteDataStore(context, fileName)

/** The dialog for a failed call (see BaseViewModel.buildResponseDialog). */
fun BaseViewModel.buildResponseDialog(response: NetworkResponse.Error<*, *>): DialogContent =
    BaseViewModel.buildResponseDialog(this, response as NetworkFailure)

/**
 * Runs a step written as a suspend block class (a Java SuspendLambda of arity 2: the scope and
 * the continuation) in [context], as kotlinx's withContext does for a lambda.
 */
suspend fun withContext(context: CoroutineContext, step: Function2<Any?, Any?, Any?>): Any? =
    kotlinx.coroutines.withContext(context) {
        // The Java steps take their continuation under its renamed type (v9.c_2), so it is handed on adapted.
        kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn<Any?> { cont -> step.invoke(this, v9.c_2.adapt(cont)) }
    }

/** The loading step run when a flow starts: shows the loading overlay with its message. */
@Suppress("UNCHECKED_CAST")
fun <T> ShowMessageStep(callbacks: y_2): suspend FlowCollector<T>.() -> Unit =
    ShowMessageStep(callbacks, null) as suspend FlowCollector<T>.() -> Unit

/** The status step run when a flow starts: shows the loading overlay with its message. */
@Suppress("UNCHECKED_CAST")
fun <T> ShowStatusMessageStep(callbacks: y_2): suspend FlowCollector<T>.() -> Unit =
    ShowStatusMessageStep(callbacks, null) as suspend FlowCollector<T>.() -> Unit

/** The news step's collector: kind 0 (goes on after a success, shows the dialog after a failure). */
fun AppInfoHandler(session: y_2, repository: TokenViewModel): AppInfoHandler = AppInfoHandler(repository, session, 0)

/** After the ad list is stored: the launch goes on. */
@Suppress("UNCHECKED_CAST")
fun HomeViewModel.adsDataThen(session: y_2) {
    (session.c as (Any?) -> Any?).invoke(Unit)
}

/** On the main thread: hands [dialog] to the session's dialog callback. */
class ErrorObjectResponseType(
    private val session: y_2,
    private val dialog: DialogContent,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        (session.d as (Any?) -> Any?).invoke(dialog)
    }
}

/** On the main thread: the app info is loaded and stored; the session goes on with it. */
class ErrorListResponseType(
    private val appInfo: AppInfo,
    private val session: y_2,
    @Suppress("UNUSED_PARAMETER") repository: TokenViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        (session.c as (Any?) -> Any?).invoke(appInfo)
    }
}

/**
 * GET v1/user/info: the signed-in user's info (a SuccessResult of UserInfoResp, or a
 * NetworkFailure), stored in userInfo.pb on the way (SessionWriter).
 */
@Suppress("UNCHECKED_CAST")
fun TokenRepository.userInfoFlow(): Flow<NetworkResponse<com.g2.app.data.model.UserInfoResp, ErrorResp>> =
    kotlinx.coroutines.flow.flow<Any?> {
        app.network.SessionWriter(this@userInfoFlow).invokeSuspend(this)
    } as Flow<NetworkResponse<com.g2.app.data.model.UserInfoResp, ErrorResp>>
