package playback

import com.g2.app.ui.video.VideoActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The video screen back from a screen it started (the account screen cancelled, a link): it
 * publishes the user again, as the other screen may have changed it.
 */
class VideoResumeBlock(
    private val activity: VideoActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.refreshUserEntity(needDelay = true, updateUserEntity = false)
    }
}
