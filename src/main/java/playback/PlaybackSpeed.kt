package playback

/** The player's playback speeds ([speed.PlaybackSpeed]), under the name the player controls import. */
typealias PlaybackSpeed = speed.PlaybackSpeed
