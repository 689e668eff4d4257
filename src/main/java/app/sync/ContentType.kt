package app.sync

/** What a search suggestion opens ([SuggestType]), under the name the suggestion list uses. */
typealias ContentType = SuggestType
