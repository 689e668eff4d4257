package app.sync

/** What a search suggestion opens: a comic (ordinal 0) or a video (ordinal 1). */
enum class SuggestType {
    COMIC,
    VIDEO,
}
