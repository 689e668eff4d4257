package app.player

import callback.FragmentVideoListener

/**
 * The listener a screen puts on its video view; [kind] names the screen (29: the video ad
 * dialog [owner]).
 */
class RetryDelegate(val kind: Int, override val owner: Any) : FragmentVideoListener
