package app.sync

import speed.PlaybackSpeed

/** The choices of the player's speed sheet, in the order its radio buttons are numbered. */
object SelectionOptions {
    val items: List<PlaybackSpeed>
        get() = PlaybackSpeed.speeds
}
