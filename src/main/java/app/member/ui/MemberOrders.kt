package app.member.ui

import android.support.v4.media.session.y_2
import app.data.model.OrderResp
import app.entity.OrderEntity
import app.feed.BaseViewModel
import app.feed.FeedViewModel
import app.network.TokenRepository
import app.network.safeApiCall
import app.ui.Title
import app.util3.RawText
import com.g2.app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import net.elrarix.NetworkFailure
import net.elrarix.SuccessResult
import app.ui.StaticTitleProvider as NoText

/**
 * The member's orders (GET /v1/payment/user/order) for the member list page: [callbacks].b shows
 * loading while the request runs, [callbacks].c receives the orders as rows (date, plan, days,
 * price; possibly none), [callbacks].d an error dialog.
 */
@Suppress("UNCHECKED_CAST")
suspend fun FeedViewModel.loadMembers(callbacks: y_2) {
    val repository = (userRepo.get() as Any) as TokenRepository
    val loading = callbacks.b as (Any?, Any?) -> Any?
    flow<Any> { safeApiCall(repository.gson, repository.cryptUtils, repository) }
        .flowOn(Dispatchers.IO)
        .onStart { loading(true, NoText) }
        .onCompletion { loading(false, NoText) }
        .collect { result ->
            when (result) {
                is SuccessResult<*> -> {
                    val orders = (result.data as OrderResp?)?.orders.orEmpty()
                    val rows = orders.map { order ->
                        OrderEntity(
                            RawText(order.date),
                            RawText(order.name),
                            RawText(order.duration),
                            Title(arrayOf<Any>(order.price), R.string.member_order_price),
                        )
                    }
                    (callbacks.c as (Any?) -> Any?).invoke(rows)
                }
                else -> (callbacks.d as (Any?) -> Any?).invoke(BaseViewModel.buildResponseDialog(this, result as NetworkFailure))
            }
        }
}

/**
 * The member form's submit: builds the upload (the e-mail, the member's id and the picked image,
 * [FeedViewModel.uploadProfileImage]) with the loading indicator on ([callbacks].b). The API this
 * build talks to has no upload endpoint, so the form is told it cannot be sent now ([callbacks].d,
 * a dialog); without a picked image nothing is built and the same dialog is shown.
 */
@Suppress("UNCHECKED_CAST")
suspend fun FeedViewModel.submitEmail(email: String, callbacks: y_2) {
    val loading = callbacks.b as (Any?, Any?) -> Any?
    loading(true, NoText)
    uploadProfileImage(this, email)
    loading(false, NoText)
    val dialog = BaseViewModel.buildDialog(
        Title(emptyArray(), R.string.member_form_submit),
        Title(emptyArray(), R.string.member_upload_unavailable),
        Title(emptyArray(), R.string.confirm),
        {},
    )
    (callbacks.d as (Any?) -> Any?).invoke(dialog)
}
