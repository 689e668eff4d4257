package app.entity

/** What a list header's "more" action opens (ActionMore). */
interface ActionEntity
