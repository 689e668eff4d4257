package app.entity

/** An empty slot of a ranking page while it has no comics. */
object PlaceholderEntity : ListEntity
