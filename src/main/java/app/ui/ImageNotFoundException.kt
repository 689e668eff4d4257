package app.ui

import android.content.Context
import text.AdText

/** A title given as plain text (a classic collection's name from the server), shown as it is. */
class ImageNotFoundException(@JvmField val text: String) : AdText {
    override fun resolve(context: Context): String = text
}
