package com.g2.app.data.entity

import app.entity.ListEntity
import text.AdText

/** A row of a plan or content list that the list delegates bind. */
sealed interface ContentEntity : ListEntity

/**
 * A toggle chip: a chapter of the reader's chapter sheet ([app.entity.ChapterItem]), with its
 * label, whether it is the chapter being read (active), whether it was read before (highlighted),
 * and whether the lock badge is shown on it.
 */
typealias ComicEntity = app.entity.ChapterItem

/** A section with a tab header over a pager ([app.entity.SectionEntity]), as the header delegate names it. */
typealias TabsEntity = app.entity.SectionEntity
