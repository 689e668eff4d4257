package app.entity

/** An empty slot of a ranking page ([PlaceholderEntity]), as the Japanese home names it. */
typealias EmptyEntity = PlaceholderEntity
