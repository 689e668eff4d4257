package app.feed

import app.core.ResultWrapper
import app.data.datastore.UserInfo
import app.data.model.DialogButton
import app.data.model.DialogContent
import app.entity.TabItem
import text.AdText

/*
 * The plan screen's view model builds its dialog and reads its plans under the names it was
 * written with; these map them onto DialogContent, DialogButton, Title and TabItem.
 */

/** Hands the stored user on to the UI user flow ([BaseViewModel.saveUiState]). */
internal suspend fun BaseViewModel.sendInfo(info: UserInfo) = saveUiState(info)

/** A loaded result's list of items. */
internal val ResultWrapper.items: Any? get() = content

/** A plan's duration unit (the plan tab's title). */
internal val TabItem.durationUnit: AdText get() = title

/** A plan's price (the plan tab's count). */
internal val TabItem.price: Int get() = count

/** Text from string resource [resId] formatted with [formatArgs]. */
internal fun Title(resId: Int, formatArgs: Array<out Any>): app.ui.Title =
    app.ui.Title(arrayOf(*formatArgs), resId)

/** A button titled [title] that runs [action]. */
@JvmName("namedDialogButton")
internal fun DialogButton(title: AdText, action: () -> Unit): DialogButton = DialogButton(title, action)

/** A dialog with image [imageRes], its [title], the [key] message, a confirm and a cancel button. */
@JvmName("planDialogContent")
internal fun DialogContent(
    imageRes: Int,
    title: AdText,
    key: AdText,
    cfmBtn: DialogButton,
    cclBtn: DialogButton,
): DialogContent = DialogContent(
    icon = imageRes,
    title = title,
    message = key,
    positive = cfmBtn,
    negative = cclBtn,
)

/**
 * Requests the payment of plan [plan] with payment method [payment], reported as coming from
 * [source]; the flow emits the request's result (its payment URL on success).
 */
@Suppress("UNCHECKED_CAST")
internal fun app.network.TokenRepository.paymentRequest(plan: Int, payment: Int, source: String): kotlinx.coroutines.flow.Flow<com.g2.app.data.remote.NetworkResponse<app.data.model.PaymentResp, com.g2.app.data.model.ErrorResp>> =
    kotlinx.coroutines.flow.flow<Any?> { app.network.RequestLauncher2(this@paymentRequest, plan, payment, source).launch(this) }
        as kotlinx.coroutines.flow.Flow<com.g2.app.data.remote.NetworkResponse<app.data.model.PaymentResp, com.g2.app.data.model.ErrorResp>>

/** The dialog for a request that failed before any response (the default error dialog). */
internal fun buildOops(): DialogContent = BaseViewModel.buildDialog(
    title = app.ui.Title(arrayOf(), com.g2.app.R.string.e9k),
    message = app.ui.Title(arrayOf(), com.g2.app.R.string.cdy),
    positiveText = app.ui.Title(arrayOf(), com.g2.app.R.string.t5r),
    positiveAction = {},
)
