/*
 * Sends a password change through the user repository as a flow: loading shows when collection
 * starts, a thrown exception turns into a buildOops() value passed to scope.d, and each response
 * goes to ResponseCollector4.
 */
package app.feed

import android.support.v4.media.session.y_2
import app.network.TokenRepository
import com.g2.app.data.model.ChangePwdBody
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

internal suspend fun changePassword(
    viewModel: LoginViewModel,
    body: ChangePwdBody,
    scope: y_2,
) {
    (viewModel.userRepo.get() as TokenRepository)
        .changePassword(body)
        .onStart {
            showLoading(scope)
        }
        .catch {
            (scope.d as (Any?) -> Unit).invoke(buildOops())
        }
        .collect(
            ResponseCollector4(viewModel, scope)
        )
}
