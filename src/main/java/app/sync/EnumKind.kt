package app.sync

import com.g2.kotlinanime.R

/**
 * Comic type of an entry (serial name "com.g2.app.domain.ComicType"). [type] is the value the API
 * sends; [titleRes] is the label shown for the kind. The first six are the API's comic types (their
 * ordinal is type - 1); SERIES, EXTRA, COMIC and SUBS_ITEM are the list, chapter and tab kinds the
 * screens pass around under the same type and have no API value.
 */
enum class EnumKind(val type: Int?, val titleRes: Int) {
    Single(1, R.string.comic_type_single),
    Doujinshi(2, R.string.comic_type_doujinshi),
    Cosplay(3, R.string.comic_type_cosplay),
    Hanman(4, R.string.comic_type_hanman),
    Short(5, R.string.comic_type_short),
    CG(6, R.string.comic_type_cg),
    SERIES(null, R.string.comic_type_series),
    EXTRA(null, R.string.comic_type_extra),
    COMIC(null, R.string.comic_type_comic),
    SUBS_ITEM(null, R.string.comic_type_subs);

    /** Label resource, as the home tabs name it. */
    val res: Int get() = titleRes

    companion object {
        /** The comic type for an API value, or null when the value is unknown or null. */
        @JvmStatic
        fun of(type: Int?): EnumKind? = if (type == null) null else entries.firstOrNull { it.type == type }

        /** A chapter's type: 1 is a regular (series) chapter, 2 an extra; anything else is unknown. */
        @JvmStatic
        fun fromValue(value: Int?): EnumKind? = when (value) {
            1 -> SERIES
            2 -> EXTRA
            else -> null
        }
    }
}
