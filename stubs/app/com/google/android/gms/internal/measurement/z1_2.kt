// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package com.google.android.gms.internal.measurement

import com.google.common.base.Strings

/** Shrunk static helpers. Other callers' members may be added here. */
object z1_2 {
    /** Lenient format: each %s in [template] takes the next argument; extra arguments are appended in brackets. */
    @JvmStatic
    fun l(template: String?, vararg args: Any?): String = Strings.lenientFormat(template, *args)

    /** CursorUtil.getColumnIndex: the index of column [name] in [cursor], or -1 when it has none. */
    @JvmStatic
    fun h(cursor: android.database.Cursor, name: String): Int = androidx.room.util.getColumnIndex(cursor, name)

    /** Data.Builder's size check: serializes [data], which throws when it exceeds Data.MAX_DATA_BYTES. */
    @JvmStatic
    fun p(data: androidx.work.Data): ByteArray = androidx.work.Data.toByteArrayInternalV1(data)

    /** The boolean theme attribute [attr] of [context], or [default] when the theme lacks it (MaterialAttributes.resolveBoolean). */
    @JvmStatic
    fun n(context: android.content.Context, attr: Int, default: Boolean): Boolean =
        com.google.android.material.resources.MaterialAttributes.resolveBoolean(context, attr, default)

    /** The color theme attribute [attr] of [context], or [default] when the theme lacks it (MaterialColors.getColor). */
    @JvmStatic
    fun g(context: android.content.Context, attr: Int, default: Int): Int =
        com.google.android.material.color.MaterialColors.getColor(context, attr, default)

    /** [overlay] laid over [background] at alpha [fraction] (MaterialColors.layer). */
    @JvmStatic
    fun k(fraction: Float, background: Int, overlay: Int): Int =
        com.google.android.material.color.MaterialColors.layer(background, overlay, fraction)
}
