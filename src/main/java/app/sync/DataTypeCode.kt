package app.sync

/** The value the API sends for this [DataType] (its [DataType.level]); null for the kinds that have none. */
val DataType.code: Int?
    get() = level
