package app.entity

/** The heading row above the recent search keywords on the search screen. */
object SearchHistoryHeader : Entity
