package app.feed

import androidx.lifecycle.MutableLiveData
import app.network.TokenRepository
import app.network.handleApiResponse
import com.g2.app.data.model.ChangePwdBody
import com.g2.app.data.model.ErrorResp
import com.g2.app.data.model.SuccessResp
import com.g2.app.data.remote.NetworkResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

// The change of password's calls (ChangePasswordCoroutine, ResponseCollector4) under the names
// they use.

/** POST v1/user/changePassword with [body] (old password, new password twice), run on the IO dispatcher. */
@Suppress("UNCHECKED_CAST")
fun TokenRepository.changePassword(body: ChangePwdBody): Flow<NetworkResponse<SuccessResp, ErrorResp>> =
    flow<Any?> {
        handleApiResponse<SuccessResp>(gson, cryptUtils) {
            (cryptoHelper.target as app.api.UserApi).changePassword(TokenRepository.getAccessToken(this@changePassword), body)
        }
    }.flowOn(kotlinx.coroutines.Dispatchers.IO) as Flow<NetworkResponse<SuccessResp, ErrorResp>>

/** A one-button dialog ([BaseViewModel.buildSimpleDialog]); [action] is the button's (a function of no arguments). */
@Suppress("UNCHECKED_CAST")
fun LoginViewModel.buildSimpleDialog(title: app.core.ui.Title, message: app.core.ui.UiText, buttonText: app.core.ui.Title, action: Any) =
    BaseViewModel.buildSimpleDialog(this, title, message, buttonText, action as () -> Unit)

/** A one-time event holding [content] (a dialog event for [dialogEvent]). */
internal fun AdText(content: Any?): Any = app.common.Event(content)

/** The account view model's dialog events (its error dialogs). */
val LoginViewModel.dialogEvent: MutableLiveData<Any> get() = mutableImageAds

/** The error of an error body. */
fun ErrorResp.error(): ErrorResp.Error? = error

/** The message of an error. */
fun ErrorResp.Error.msg(): String? = msg
