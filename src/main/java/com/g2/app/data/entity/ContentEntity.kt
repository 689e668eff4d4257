package com.g2.app.data.entity

import app.entity.ListEntity
import text.AdText

/** A row of a plan or content list that the list delegates bind. */
sealed interface ContentEntity : ListEntity

/**
 * A toggle chip: its label, whether it is the active choice, whether it is highlighted, and
 * whether a badge is shown on it.
 */
data class ComicEntity(
    val id: Int,
    val label: AdText,
    val active: Boolean,
    val highlighted: Boolean,
    val showBadge: Boolean,
) : ContentEntity

/** A section with a tab header over a pager ([app.entity.SectionEntity]), as the header delegate names it. */
typealias TabsEntity = app.entity.SectionEntity
