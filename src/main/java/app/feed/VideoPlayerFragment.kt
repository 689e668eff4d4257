package app.feed

import android.support.v4.media.session.y_2
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.common.Event
import net.elrarix.NetworkFailure

/**
 * A screen playing the cached video playlist ("video.m3u8" in the cache directory), which the
 * playlist request (SuspendDispatcher, kinds 3 and up) reports to.
 */
abstract class VideoPlayerFragment : Fragment() {
    /** The playlist to play: its URI ("" once cleared) and whether it may be played. */
    val videoSource = MutableLiveData<Event<Pair<String, Boolean>>>()

    /** Whether the loaded playlist may be played now. */
    abstract fun checkPlayable(): Boolean

    /** Reports a failed playlist request [error] through [callbacks]. */
    abstract suspend fun handleError(error: NetworkFailure, callbacks: y_2)
}
