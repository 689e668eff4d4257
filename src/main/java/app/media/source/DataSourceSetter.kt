package app.media.source

import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import java.io.IOException

/** Points a media reader at the data of one source kind. */
interface DataSourceSetter {
    fun setSource(value: MediaMetadataRetriever, inputStream: Any?)

    @Throws(IOException::class)
    fun setSource(value: MediaExtractor, inputStream: Any?)
}
