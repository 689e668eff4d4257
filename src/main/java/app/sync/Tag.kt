package app.sync

/** Badge shown on a cover: new, hot, ongoing series, finished, or advertisement. */
enum class Tag {
    New,
    Hot,
    Series,
    End,
    Ad,
}
