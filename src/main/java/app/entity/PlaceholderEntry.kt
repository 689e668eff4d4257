package app.entity

/** An empty cell of the comic grid that stands in for a cover not loaded yet; it takes a cover's span. */
object PlaceholderEntry : ListEntity
