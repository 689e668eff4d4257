/*
 * Builds a signed token request and sends it. A key is looked up from the package name, the uid is
 * hashed between two copies of that key, and the request goes through the session flow into
 * TokenCollector after a start step.
 */
package app.feed

import android.support.v4.media.session.y_2
import app.core.AppConstants
import com.g2.app.Secrets
import com.g2.app.data.model.TokenBody
import kotlinx.coroutines.flow.onStart
import java.security.MessageDigest

class TokenRequestLambda(private val viewModel: TokenViewModel, private val scope: y_2) {

    suspend operator fun invoke() {
        val secrets = Secrets()
        val packageName = viewModel.requireApplication().packageName
        val uidKey = secrets.getUIDKey(packageName)
        val action = viewModel.uid.get()
        val clientInfo = AppConstants.clientInfo
        // Signature: SHA-256 over the uid wrapped in the package's UID key
        val digest = MessageDigest.getInstance("SHA-256")
            .digest("$uidKey$action$uidKey".toByteArray(Charsets.UTF_8))
        // Each digest byte is rendered by DomainData(26), and the results are joined with no
        // separator to form the signature string.
        val signatureHash = digest.joinToString("", transform = DomainData(26))
        // The body carries the unhashed uid together with its signature and the client info.
        val requestBody = TokenBody(action, 2, clientInfo, signatureHash)
        viewModel.userRepo.get().loadSession(requestBody)
            .onStart(ShowMessageStep(scope))
            .collect(TokenCollector(viewModel, scope))
    }
}
