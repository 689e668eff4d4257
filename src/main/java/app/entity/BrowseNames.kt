package app.entity

/** A comic row ([CoverEntity]) under the name the browse page's item listener reads. */
typealias ComicEntity = CoverEntity

/** A list row ([ListEntity]) under the name the browse page's item listener reads. */
typealias ListItem = ListEntity
