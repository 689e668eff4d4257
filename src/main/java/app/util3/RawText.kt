package app.util3

import android.content.Context
import text.AdText

/** Text given as a plain string, shown as it is. */
data class RawText(@JvmField val text: String) : AdText {
    override fun resolve(context: Context): String = text
}
