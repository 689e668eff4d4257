/*
 * Sends the reset body through PasswordResetRequest and collects the responses with
 * ErrorHandlingCollector. The start and completion actions built from target run before the first
 * response and after the flow ends.
 */
package app.feed

import android.support.v4.media.session.y_2
import com.g2.app.data.model.ResetPwdBody
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

/**
 * Sends [body] to reset the password and collects the response with [ErrorHandlingCollector].
 */
internal suspend fun AccountViewModel.resetPassword(
    body: ResetPwdBody,
    target: y_2,
) {
    val fetchFlow = flow(PasswordResetRequest(userRepo.get(), body, null))
        .onStart(ResetStartAction(target, null))
        .onCompletion(CompletionAction(target, null, 2))
    fetchFlow.collect(ErrorHandlingCollector(this, target))
}
