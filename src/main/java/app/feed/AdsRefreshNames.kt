package app.feed

import android.support.v4.media.session.y_2
import app.ads2.AdCrypto
import app.ads2.AdRepository
import app.data.datastore.AppInfo
import app.data.datastore.UserInfo
import app.data.model.DialogContent
import app.entity.UserEntity
import app.network.ApiCallContinuation4
import app.network.NetworkDependencies
import app.network.SyncCollector
import app.network.TapGestureDetector
import app.sync.DataType
import com.g2.app.data.remote.NetworkResponse
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/*
 * The ads refresh after a user sync (SyncFetcher → ResponseHandler → AdsLoadJob): the names those
 * call, bridged to the app's members, and the steps they run on the main thread. A session's b
 * shows or hides the loading state, c takes a success, d the dialog of a failure.
 */

/** Whether the app info lets ads show (switch.adverts). */
val AppInfo.showAds: Boolean get() = isAdSwitchOn

/** The stored user as the UI shows it. */
fun BaseViewModel.parseUser(info: UserInfo): UserEntity = BaseViewModel.toUiInfo(info)

val UserEntity.userType: DataType get() = type

/** The launch calls' repository (the news API's v1/advert/list), as the launch screen's view model has it. */
val HomeViewModel3.adsRepository: dagger.Lazy<NetworkDependencies>
    get() = dagger.Lazy {
        val component = (requireApplication() as com.g2.app.App).provideComponent() as di.AppComponent
        NetworkDependencies(
            component.app.context, TapGestureDetector(component.newsApiProvider.get()!!),
            component.cryptProvider.get() as AdCrypto, component.gsonProvider.get() as Gson,
            dagger.Lazy { component.dataStoreProvider.get() as AdRepository },
        )
    }

/** GET v1/advert/list, stored in ads.pb as the start stores it; each result is handed on. */
fun NetworkDependencies.fetchAds(): Flow<NetworkResponse<*, *>> = flow {
    val out = this
    val results = flow(ApiCallContinuation4(gson, cryptUtils, null, this@fetchAds)).flowOn(Dispatchers.IO)
    results.collect(SyncCollector({ result -> out.emit(result as NetworkResponse<*, *>) }, this@fetchAds, 0))
}

/** The ads request's catch step: a failure upstream ends the flow without a value. */
class FlowErrorHandler<T>(@Suppress("UNUSED_PARAMETER") session: y_2, val kind: Int) :
    suspend (FlowCollector<T>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<T>, error: Throwable) {
    }
}

/** The ads are stored: the session's success. */
fun NotifyJob(session: y_2): suspend CoroutineScope.() -> Unit = { session.success(Unit) }

/** The ads request failed: its dialog goes to the session's failure. */
fun ReportResetAction(session: y_2, dialog: DialogContent): suspend CoroutineScope.() -> Unit = { session.failure(dialog) }

/** The ads are off or the user is VIP: ads.pb is gone, the session's success. */
class AdsRemovedAction(private val session: y_2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = session.success(Unit)
}

/** The user sync failed: its dialog goes to the session's failure. */
class RefreshErrorAction(private val session: y_2, private val dialog: DialogContent) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = session.failure(dialog)
}

/** The user info request failed: its dialog goes to the session's failure. */
class UserInfoErrorAction(private val session: y_2, private val dialog: DialogContent) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = session.failure(dialog)
}

/** The user info is stored: whether the user is VIP goes to the session's success. */
class VipStatusAction(private val session: y_2, private val isVip: Boolean) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = session.success(isVip)
}
