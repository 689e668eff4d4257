package app.ui

import android.content.Context
import text.AdText

/** The empty text: callers pass it where there is no message (e.g. "no error"). */
object StaticTitleProvider : AdText {
    override fun resolve(context: Context): String = ""

    private fun readResolve(): Any = StaticTitleProvider
}
