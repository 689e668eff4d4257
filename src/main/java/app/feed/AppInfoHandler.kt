/*
 * Collects network responses and, for each one, moves to the main dispatcher to run a follow-up
 * block picked by kind and by whether the value is a SuccessResult. A failure is cast to
 * NetworkResponse.Error and turned into a dialog by buildResponseDialog, and that dialog goes to
 * the failure block with the session. On success, kind 1 first reads the stored app info from the
 * data store, while the other kinds pass only the session.
 */
package app.feed

import android.support.v4.media.session.y_2
import app.data.model.ErrorResp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import com.g2.app.data.remote.NetworkResponse
import net.elrarix.SuccessResult

class AppInfoHandler(
    val repository: TokenViewModel,
    val session: y_2,
    val kind: Int,
) : FlowCollector<NetworkResponse<*, ErrorResp>> {

    /**
     * The session can come first here; both orders build the same state.
     */
    constructor(session: y_2, repository: TokenViewModel, kind: Int) :
            this(repository, session, kind)

    suspend fun handleResponse(result: NetworkResponse<*, ErrorResp>) {
        // Any non-success value is cast to NetworkResponse.Error, so a response of any other
        // subtype would throw ClassCastException.
        if (result !is SuccessResult<*>) {
            (session.b as (Any?, Any?) -> Any?).invoke(false, StaticTitleProvider)
            val dialog = repository.buildResponseDialog(result as NetworkResponse.Error<*, ErrorResp>)
            withContext(Dispatchers.Main, ErrorObjectResponseType(session, dialog, null))
            return
        }
        // The data store is read on the collector's current context, before the switch to Main.
        val appInfo = repository.dataStoreManager.read()
        withContext(Dispatchers.Main, ErrorListResponseType(appInfo, session, repository, null))
    }

    override suspend fun emit(value: NetworkResponse<*, ErrorResp>) {
        // Before building the dialog, kinds 0, 3 and the else case call session.b with true and
        // kind 1 calls it with false; only kind 2 skips that call.
        when (kind) {
            0 -> {
                if (value is SuccessResult<*>) {
                    withContext(Dispatchers.Main, NotifyCompletedAction(session, null))
                } else {
                    (session.b as (Any?, Any?) -> Any?).invoke(true, StaticTitleProvider)
                    val dialog = repository.buildResponseDialog(value as NetworkResponse.Error<*, ErrorResp>)
                    withContext(Dispatchers.Main, ReportItemAction(session, dialog, null))
                }
            }

            1 -> handleResponse(value)

            2 -> {
                if (value is SuccessResult<*>) {
                    withContext(Dispatchers.Main, CompleteSignalContinuation(session, null))
                } else {
                    val dialog = repository.buildResponseDialog(value as NetworkResponse.Error<*, ErrorResp>)
                    withContext(Dispatchers.Main, ResultCallbackContinuation(session, dialog, null))
                }
            }

            3 -> {
                if (value is SuccessResult<*>) {
                    withContext(Dispatchers.Main, NotifyCompleteStep(session, null))
                } else {
                    (session.b as (Any?, Any?) -> Any?).invoke(true, StaticTitleProvider)
                    val dialog = repository.buildResponseDialog(value as NetworkResponse.Error<*, ErrorResp>)
                    withContext(Dispatchers.Main, ForwardItemAltStep(session, dialog, null))
                }
            }

            else -> {
                if (value is SuccessResult<*>) {
                    withContext(Dispatchers.Main, NotifyCompleteAltStep(session, null))
                } else {
                    (session.b as (Any?, Any?) -> Any?).invoke(true, StaticTitleProvider)
                    val dialog = repository.buildResponseDialog(value as NetworkResponse.Error<*, ErrorResp>)
                    withContext(Dispatchers.Main, ForwardItemFinalStep(session, dialog, null))
                }
            }
        }
    }
}
