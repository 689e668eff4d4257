package app.ad

import android.content.Context
import text.AdText

/** The text of this [AdText] for [context], as the confirm dialog reads it. */
fun AdText.getString(context: Context): String = resolve(context)
