package exo

import android.content.Context
import com.google.android.exoplayer2.source.MediaSource
import xyz.doikki.videoplayer.exo.ExoMediaPlayer

/** DKPlayer's ExoPlayer-backed player that can also play a ready-made [MediaSource]. */
open class AppExoMediaPlayer(context: Context) : ExoMediaPlayer(context) {
    /** Plays [source] on the next prepareAsync, in place of one built from a URL. */
    fun setMediaSource(source: MediaSource) {
        mMediaSource = source
    }
}
