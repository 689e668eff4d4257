package files

import text.TextCharsets
import java.io.File

/** Whole-file text reads and writes in [TextCharsets.charset]. */
object TextFiles {
    /** The file's text; a file that does not exist yet reads as empty text. */
    @JvmStatic
    fun read(file: File): String = if (file.exists()) file.readText(TextCharsets.charset) else ""

    @JvmStatic
    fun write(file: File, text: String) = file.writeText(text, TextCharsets.charset)
}
