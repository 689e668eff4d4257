/*
 * Loads an image ad for a FeedViewModel by id. When the local lookup finds nothing, it shows an
 * error dialog on the Main dispatcher. Otherwise it runs a request flow whose start, failure and
 * results are reported through the shared RequestCallback.
 */
package app.feed

import android.support.v4.media.session.RequestCallback
import app.network.ImageAdRequest
import app.network.TokenRepository
import app.response.ResponseMapper
import com.g2.app.R
import com.g2.app.data.model.ErrorResp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.withContext

class ImageAdLoadJob(
    private val owner: FeedViewModel,
    private val imageId: String,
    private val session: RequestCallback
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val image = FeedViewModel.loadImage(owner, imageId)
        // A missing image never reaches the network: the dialog is built off the main thread and
        // only ImageAdErrorBlock runs on Main.
        if (image == null) {
            val dialog = owner.buildDialog(
                ErrorResp(ErrorResp.Error(owner.requireApplication().getString(R.string.e9k), "Selected Image not found")),
                ResponseMapper(18)
            )
            withContext(Dispatchers.Main, ImageAdErrorBlock(session, dialog))
        } else {
            val repository = owner.userRepo.get() as TokenRepository
            flow(ImageAdRequest(repository, image))
                .onStart(ImageAdLoadingBlock(session))
                .catch(LoadErrorBlock(session, 2))
                .collect(ImageAdErrorCollector(owner, session))
        }
    }
}
