package app.feed

import androidx.lifecycle.MutableLiveData
import app.data.model.DialogContent
import app.ui.Title
import com.g2.app.data.remote.NetworkResponse
import net.elrarix.NetworkFailure
import text.AdText

/*
 * Dialog and message helpers under the names the password-reset collector (ErrorHandlingCollector)
 * calls them by.
 */

/** A one-button dialog: [title], [message], and [button] which runs [action]. */
fun BaseViewModel.Companion.messageDialog(
    self: BaseViewModel,
    title: Title,
    message: AdText,
    button: Title,
    action: Function0<*>,
): DialogContent = buildSimpleDialog(self, title, message, button) { action.invoke() }

/** The text a failed request carries (its error's message), or an empty text. */
fun BaseViewModel.Companion.networkErrorMessage(self: BaseViewModel, error: NetworkResponse.Error<*, *>): String {
    val value = (error as? NetworkFailure)?.value
    return when (value) {
        null -> ""
        is Throwable -> value.message.orEmpty()
        else -> value.toString()
    }
}

/** Posts [value] to the LiveData's observers. */
fun <T> MutableLiveData<T>.update(value: T) = postValue(value)
