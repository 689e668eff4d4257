package text

import java.nio.charset.Charset

/** The charset the app's text files are read and written in. */
object TextCharsets {
    @JvmField
    val charset: Charset = Charsets.UTF_8
}
