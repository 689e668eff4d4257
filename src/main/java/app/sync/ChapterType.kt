package app.sync

/** A chapter's kind in the reader's chapter list: a regular chapter or a special one (an extra). */
enum class ChapterType {
    REGULAR,
    SPECIAL;

    companion object {
        /** The kind of a chapter of [type]: 2 ([EnumKind.EXTRA]) is special, anything else regular. */
        @JvmStatic
        fun from(type: Int): ChapterType = if (EnumKind.fromValue(type) == EnumKind.EXTRA) SPECIAL else REGULAR
    }
}
