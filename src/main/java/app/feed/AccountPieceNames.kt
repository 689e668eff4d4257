package app.feed

import android.support.v4.media.session.y_2
import androidx.lifecycle.MutableLiveData
import app.core.ResultWrapper
import app.data.datastore.UserInfo
import app.data.model.ContentResp
import app.data.model.DialogContent
import app.data.model.PlanResp
import app.network.TokenRepository
import app.network.resetPassword
import app.ui.StaticTitleProvider
import app.ui.Title
import com.g2.app.R
import com.g2.app.data.model.ErrorResp
import com.g2.app.data.model.SuccessResp
import com.g2.app.data.remote.NetworkResponse
import kotlinx.coroutines.flow.FlowCollector
import text.AdText

/*
 * The account, plan, reader and home pieces (sign-up, password reset, verification code, plan
 * list, reader pages, payment report) under the names and shapes they were written with.
 */

/** A button's action, as the plan list collector takes its success and failure actions. */
typealias Invokable = () -> Any?

// ---- plan list (PlanSubmitCoroutine, PlanListCollector) ---------------------------------------

/** The plan list of a plan response. */
internal val PlanResp.plans: List<PlanResp.Plan> get() = data

/** The banner image of an event plan (campaign_image_url). */
internal val PlanResp.Plan.campaignImageUrl: String? get() = eventPlanUrl

/** The plan's min_tag. */
internal val PlanResp.Plan.minTag: String? get() = tag2

/** The plan's tag text (the collector tells the plan's kind by its campaign type, planType). */
internal val PlanResp.Plan.campaignType: String? get() = tag

/** The payment channel's type name (type_name). */
internal val PlanResp.Payment.typeName: String get() = type

/** The user's id (its uid). */
internal val UserInfo.id: Int get() = uid

/** The signed-in user as stored (the data store the repository reads its token from). */
internal suspend fun TokenRepository.loadUser(): UserInfo = dataStoreManager.get().fetchUserInfo()

/** The repository the plan requests go through. */
internal val PlanViewModel.dataStore: TokenRepository get() = userRepo

/** Posts a plan list event (AdText(plans)) as the plan screen's state. */
internal fun MutableLiveData<ResultWrapper>.update(event: Any) {
    postValue(event as? ResultWrapper ?: ResultWrapper((event as app.common.Event<*>).content))
}

/**
 * The dialog a 401 on the plan list shows: the user is already VIP ([vip]) or has to sign in;
 * its button runs [action].
 */
internal fun PlanViewModel.unauthorizedDialog(vip: Boolean, action: Invokable): DialogContent =
    BaseViewModel.buildSimpleDialog(
        this,
        Title(arrayOf(), if (vip) R.string.user_type_vip else R.string.common_status),
        Title(arrayOf(), if (vip) R.string.premium_upgrade_success else R.string.error_account_fail3),
        Title(arrayOf(), R.string.t5r),
    ) { action.invoke() }

/** The plan list request (GET the payment order list for [uid]) as a flow block; [completion] is unused. */
internal class ApiRequest2(
    private val repository: TokenRepository,
    private val uid: String,
    private val summary: Boolean?,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (FlowCollector<NetworkResponse<PlanResp, ErrorResp>>) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(collector: FlowCollector<NetworkResponse<PlanResp, ErrorResp>>) {
        app.network.ApiRequestLauncher2(repository, uid, summary).launch(collector as FlowCollector<Any?>)
    }
}

/** A request's start: turns the loading state of [callbacks] on (callbacks.b with true and no text). */
class PlanStartAction<T>(
    private val callbacks: y_2,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (FlowCollector<T>) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(collector: FlowCollector<T>) {
        (callbacks.b as (Any?, Any?) -> Any?).invoke(true, StaticTitleProvider)
    }
}

/** The password reset's start, the same step as the plan list's. */
typealias ResetStartAction<T> = PlanStartAction<T>

/**
 * A request's end, however it ended (result, exception or cancellation): turns the loading state
 * of [callbacks] off. [kind] names the request (2 the password reset, 7 the plan list); both end
 * the same way.
 */
class CompletionAction<T>(
    private val callbacks: y_2,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    val kind: Int,
) : suspend (FlowCollector<T>, Throwable?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(collector: FlowCollector<T>, cause: Throwable?) {
        (callbacks.b as (Any?, Any?) -> Any?).invoke(false, StaticTitleProvider)
    }
}

// ---- account (ResetPasswordCoroutine, ResponseHandler3, SignupContinuation, ComicDetailJob) -----

/** POST v1/user/forgetPassword with [body] as a flow block; [repository] is the network repository. */
class PasswordResetRequest(
    private val repository: Any?,
    private val body: com.g2.app.data.model.ResetPwdBody,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (FlowCollector<NetworkResponse<SuccessResp, ErrorResp>>) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(collector: FlowCollector<NetworkResponse<SuccessResp, ErrorResp>>) {
        (collector as FlowCollector<Any?>).resetPassword(repository as TokenRepository, body)
    }
}

/** A request's start: turns the loading state of [onResult] on (onResult.b with true and no text). */
class StartedLoadingStep<T>(private val onResult: y_2) : suspend (FlowCollector<T>) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(collector: FlowCollector<T>) {
        (onResult.b as (Any?, Any?) -> Any?).invoke(true, StaticTitleProvider)
    }
}

/** The message of an error body's error. */
internal val ErrorResp.Error.message: String? get() = msg

/** The account view model's error dialogs (DialogContent events AccountActivity shows). */
internal val LoginViewModel.errorEvent: MutableLiveData<Any> get() = mutableImageAds

/** The account view model's network repository (its user repository). */
internal val LoginViewModel.tokenRepo get() = userRepo

/** A verification code request's start: turns the loading state of [session] on. */
class DetailLoadingBlock<T>(private val session: y_2) : suspend (FlowCollector<T>) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(collector: FlowCollector<T>) {
        (session.b as (Any?, Any?) -> Any?).invoke(true, StaticTitleProvider)
    }
}

// ---- reader (NetworkResultCollector) and comic list (ResultCollector3) -------------------------

/** The page image addresses of a content response. */
internal val ContentResp.ContentRespSuccess.content: List<String> get() = data

/** The server's error dialog whose button runs [action] (a function of no arguments). */
internal fun BaseViewModel.buildErrorDialog(error: ErrorResp, action: Function0<*>): DialogContent =
    buildErrorDialog(error) { action.invoke(); Unit }

/** A dialog with a first button and an optional second one (both text and action, or neither). */
internal fun BaseViewModel.Companion.buildDialog(
    title: AdText,
    message: AdText,
    firstButtonTitle: Title,
    firstButtonAction: Function0<*>,
    secondButtonTitle: Title?,
    secondButtonAction: Function0<*>?,
): DialogContent = buildDialog(
    title = title,
    message = message,
    positiveText = firstButtonTitle,
    positiveAction = { firstButtonAction.invoke(); Unit },
    negativeText = secondButtonTitle,
    negativeAction = secondButtonAction?.let { action -> { action.invoke(); Unit } },
)

// ---- home (SaveStateRunner, DialogAction) --------------------------------------------------------

/** The home view model's network repository (its user repository), which the payment report goes through. */
internal val HomeViewModel.repository get() = userRepo

/**
 * The payment report's success: kind 0 turns the loading state of [session] off and passes Unit
 * to its success callback.
 */
class SessionCallback(val kind: Int, private val session: y_2) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (session.b as (Any?, Any?) -> Any?).invoke(false, StaticTitleProvider)
        (session.c as (Any?) -> Any?).invoke(Unit)
    }
}

/**
 * The payment report's failure: turns the loading off and offers to send [params] again
 * ([DialogAction] kind 0).
 */
class ParamsCallback(
    private val session: y_2,
    private val owner: HomeViewModel,
    private val params: Map<String, String>,
) : () -> Unit {
    override fun invoke() {
        DialogAction(session, owner, params).invoke()
    }
}

/**
 * The plan list's state, under the name the plan list collector posts to (the view model's own field is private; the
 * detail screen's `mutableState` is its status, in IntroActivityNames).
 */
internal val PlanViewModel.mutableState: MutableLiveData<ResultWrapper>
    get() = state as MutableLiveData<ResultWrapper>
