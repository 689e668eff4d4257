package app.ui

import android.content.Context
import text.AdText

/** Text from the string resource [resId], formatted with [args]. */
class Title(val args: Array<Any>, val resId: Int) : AdText {
    /** A string resource without format arguments. */
    constructor(resId: Int) : this(emptyArray(), resId)

    override fun resolve(context: Context): String =
        if (args.isEmpty()) context.getString(resId) else context.getString(resId, *args)

    override fun equals(other: Any?): Boolean =
        other is Title && resId == other.resId && args.contentEquals(other.args)

    override fun hashCode(): Int = 31 * resId + args.contentHashCode()

    override fun toString(): String = "Title(args=${args.contentToString()}, resId=$resId)"
}
