package app.ad

import android.content.Context
import java.io.File

/** Writes downloaded text (such as the video ad playlist) to the app's cache, and reports broken state. */
object CacheWriter {

    /** Writes [text] to the file [fileName] in the app's cache directory, replacing what was there. */
    @JvmStatic
    fun write(context: Context, fileName: String, text: String) {
        File(context.cacheDir, fileName).writeText(text)
    }

    /** Copies the content at [source] (e.g. a picked image) into [target], replacing what was there. */
    @JvmStatic
    fun write(context: Context, source: android.net.Uri, target: File) {
        val input = context.contentResolver.openInputStream(source)
            ?: throw java.io.FileNotFoundException("Cannot open $source")
        input.use { stream -> target.outputStream().use { out -> stream.copyTo(out) } }
    }

    /** Reports a state that should never occur by throwing an [IllegalStateException] with [message]. */
    @JvmStatic
    fun fail(message: String): Nothing = throw IllegalStateException(message)
}
