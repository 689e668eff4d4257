package app.feed

import app.entity.ListEntity

/** A comic home's assembled page: its rows in order. */
data class ListState(val items: List<ListEntity>)
