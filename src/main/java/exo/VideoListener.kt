package exo

/** A listener for the ExoPlayer events of a video view (ExoPlayer's Player.Listener). */
typealias VideoListener = com.google.android.exoplayer2.Player.Listener
