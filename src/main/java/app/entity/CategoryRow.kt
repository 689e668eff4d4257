package app.entity

import app.source.ResultSource
import app.sync.EnumKind
import text.AdText

/**
 * A category of the main screen's drawer: the comic type [comicType], its label [name] and, for
 * the Korean comics, the series status it narrows to ([seriesType], null for all).
 */
data class CategoryRow(
    @JvmField val comicType: EnumKind,
    @JvmField val name: AdText,
    @JvmField val seriesType: ResultSource?,
) : EntityRow
