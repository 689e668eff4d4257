package app.data.model

import app.entity.CoverEntity

/** The list item of a comic from a list page (a Comic). */
fun ComicItem(comic: Any?): CoverEntity = (comic as Comic).toItem()
