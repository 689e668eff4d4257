package app.entity

import app.sync.EnumKind
import text.AdText

/** A classic collection in the main screen's drawer: its id, title, cover image and comic type. */
open class ClassicRow(
    @JvmField val classicId: Int,
    @JvmField val name: AdText,
    @JvmField val image: String?,
    @JvmField val comicType: EnumKind,
) : EntityRow
