/*
 * Starts sign-in by loading the repository flow for the given body, running a loading start step
 * before the first value and passing every NetworkResult to SignInResultCollector.
 */
package app.feed

import android.support.v4.media.session.y_2
import com.g2.app.data.model.SignInBody
import kotlinx.coroutines.flow.onStart

class SignInLambda(private val viewModel: AccountViewModel, private val body: SignInBody, private val scope: y_2) {

    suspend operator fun invoke() {
        val source = viewModel.userRepo.get().loadSignInStep(body)
        source
            .onStart(ShowLoadingTrueStep(scope, null) as suspend kotlinx.coroutines.flow.FlowCollector<net.elrarix.NetworkResult>.() -> Unit)
            .collect(SignInResultCollector(viewModel, scope))
    }
}
