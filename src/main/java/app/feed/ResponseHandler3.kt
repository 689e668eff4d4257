/*
 * Collects the responses of an account request for AccountViewModel and reports them through the
 * b, c and d members of the y_2 callbacks. A Success passes member c a SignInAction built from the
 * view model and 2. An ApiError calls member b with false and the default text, then gives member
 * d a code and message pair. Any other error calls member b the same way and posts the mapped
 * error to errorEvent.
 */
package app.feed

import android.support.v4.media.session.y_2
import com.g2.app.data.model.ErrorResp
import com.g2.app.data.remote.NetworkResponse
import kotlinx.coroutines.flow.FlowCollector
import app.ui.StaticTitleProvider as DefaultErrorText
import app.common.Event
import app.util3.RawText
import app.feed.SignOutStep as SignInAction
import com.g2.app.data.remote.body
import com.g2.app.data.remote.code
import text.AdText as UiText

class ResponseHandler3(private val owner: AccountViewModel, private val callbacks: y_2) :
    FlowCollector<NetworkResponse<*, *>> {
    override suspend fun emit(value: NetworkResponse<*, *>) {
        val h = value
        val a = callbacks
        val default = a.b as (Boolean, UiText) -> Unit
        val ownerInstance = owner
        if (h is NetworkResponse.Success<*, *>) {
            val signInVal = a.c as (Any) -> Unit
            signInVal.invoke(SignInAction(ownerInstance, 2))
        } else {
            if (h is NetworkResponse.ApiError<*, *>) {
                default.invoke(false, DefaultErrorText)
                // The HTTP code maps to 0 for 401 or 403, to 3 for 402, to 1 for 404 and to -1
                // otherwise, so a 500 gives -1.
                var code = when (h.code) {
                    401, 403 -> 0
                    402 -> 3
                    404 -> 1
                    else -> -1
                }
                // The default text is kept unless the body is an ErrorResp whose error has a
                // non-null message.
                var msg: UiText = DefaultErrorText
                val body = h.body as ErrorResp?
                if (body != null) {
                    val errorObj = body.error
                    if (errorObj != null) {
                        val detail = errorObj.message
                        if (detail != null) {
                            msg = RawText(detail) // carries actual server error message
                        }
                    }
                }
                val errorCb = a.d as (Any) -> Unit
                errorCb.invoke(Pair(code, msg))
            } else {
                default.invoke(false, DefaultErrorText)
                val typed = h as NetworkResponse.Error<*, *>
                // Other failures go through the view model's mapError, and postValue lets this run
                // off the main thread.
                val mapped = ownerInstance.mapError(typed)
                ownerInstance.errorEvent.postValue(Event(mapped))
            }
        }
    }
}
