package callback

import exo.VideoListener

/** A video view's listener that belongs to the screen [owner] showing the video. */
interface FragmentVideoListener : VideoListener {
    val owner: Any
}
