package callback

import com.google.android.exoplayer2.Player

/** A video view's listener that belongs to the screen [owner] showing the video. */
interface FragmentVideoListener : Player.Listener {
    val owner: Any
}
