package account

import android.content.Context
import text.AdText

/** The account screens read UI text as asString; it is [AdText.resolve]. */
fun AdText.asString(context: Context): String = resolve(context)
