/*
 * Runs SignupLambda with the token repository and body as a flow. StartedLoadingStep gets onResult
 * before the first emission, and ResponseHandler3 handles each result.
 */
package app.feed

import app.network.SignupLambda
import app.network.TokenRepository
import com.g2.app.data.model.SignupBody
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

internal suspend fun LoginViewModel.submitSignup(body: SignupBody, onResult: ProviderFunction) {
    flow(SignupLambda(userRepo.get() as TokenRepository, body))
        .onStart(StartedLoadingStep(onResult))
        .collect(ResponseHandler3(this, onResult))
}
