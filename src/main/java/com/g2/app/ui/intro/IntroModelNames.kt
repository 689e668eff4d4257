package com.g2.app.ui.intro

import app.data.model.Comic
import app.entity.IntroEntity
import com.g2.app.data.model.Chapter
import text.AdText

// The comic detail screen reads the models under its own names; each maps to the field it stands
// for (the same fields ComicSummaryCollector and ModelMapper fill).

/** The comic's own name. */
internal val Comic.title: String get() = name

/** The series name, used when the comic's name is empty and as a chapter row's title. */
internal val Comic.altTitle: String get() = seriesName ?: ""

/** The highest chapter number. */
internal val Comic.chapterCount: Int get() = maxChapter

/** The highest volume number, the count used when there is no chapter number. */
internal val Comic.latestChapter: Int get() = maxVolume

/** The number in the series, the last fallback for the count. */
internal val Comic.totalChapters: Int? get() = seriesNumber

@Suppress("UNCHECKED_CAST")
internal val Comic.authors: List<AdText?>? get() = author as List<AdText?>?

@Suppress("UNCHECKED_CAST")
internal val Comic.tags: List<AdText?>? get() = tag as List<AdText?>?

/** The date line shown under the title. */
internal val Comic.description: String get() = updateDate

/** A chapter entry's chapter number. */
internal val Comic.chapterNo: Int? get() = chapter

/** A chapter entry's volume number, which takes precedence over its chapter number. */
internal val Comic.readChapterNo: Int? get() = volume

/** A chapter entry's page count. */
internal val Comic.readPage: Int get() = pages

internal val IntroEntity.authors: List<AdText?> get() = author

/** The original works, shown as links. */
internal val IntroEntity.links: List<AdText?> get() = original

/** The date line shown under the title. */
internal val IntroEntity.description: String get() = updateDate

internal val IntroEntity.chapterCount: Int get() = series

internal val Chapter.id: Int get() = chapterId
