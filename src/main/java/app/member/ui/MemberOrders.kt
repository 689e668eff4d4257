package app.member.ui

import android.support.v4.media.session.y_2
import app.data.model.OrderResp
import app.entity.OrderEntity
import app.feed.BaseViewModel
import app.feed.FeedViewModel
import app.network.TokenRepository
import app.network.safeApiCall
import app.network.handleApiResponse
import com.g2.app.data.model.SuccessResp
import app.ui.Title
import app.util3.RawText
import com.g2.app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.withContext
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
 * [FeedViewModel.uploadProfileImage]) and posts it (POST v1/user/upload) with the loading indicator
 * on ([callbacks].b). The server's answer is shown as a dialog: on success through [callbacks].c
 * (which also clears the form), on failure through [callbacks].d. Without a picked image nothing is
 * built and [callbacks].d asks for one.
 */
@Suppress("UNCHECKED_CAST")
suspend fun FeedViewModel.submitEmail(email: String, callbacks: y_2) {
    val loading = callbacks.b as (Any?, Any?) -> Any?
    val body = uploadProfileImage(this, email)
    if (body == null) {
        val dialog = BaseViewModel.buildDialog(
            Title(emptyArray(), R.string.member_form_submit),
            Title(emptyArray(), R.string.member_form_note),
            Title(emptyArray(), R.string.confirm),
            {},
        )
        withContext(Dispatchers.Main) { (callbacks.d as (Any?) -> Any?).invoke(dialog) }
        return
    }
    val repository = (userRepo.get() as Any) as TokenRepository
    // The request runs on the IO dispatcher; the form's dialogs (and clearing its fields) on the main thread.
    withContext(Dispatchers.Main) { flow<Any?> {
        handleApiResponse<SuccessResp>(repository.gson, repository.cryptUtils) {
            (repository.cryptoHelper.target as app.api.UserApi).uploadMember(TokenRepository.getAccessToken(repository), body)
        }
    }.flowOn(Dispatchers.IO)
        .onStart { loading(true, NoText) }
        .onCompletion { loading(false, NoText) }
        .collect { result ->
            when (result) {
                is SuccessResult<*> -> {
                    val success = (result.data as SuccessResp?)?.success
                    val dialog = BaseViewModel.buildDialog(
                        RawText(success?.title.orEmpty()),
                        RawText(success?.msg.orEmpty()),
                        Title(emptyArray(), R.string.confirm),
                        {},
                    )
                    (callbacks.c as (Any?) -> Any?).invoke(dialog)
                }
                else -> (callbacks.d as (Any?) -> Any?).invoke(BaseViewModel.buildResponseDialog(this@submitEmail, result as NetworkFailure))
            }
        }
    }
}
