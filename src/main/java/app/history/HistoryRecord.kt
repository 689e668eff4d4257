package app.history

/** A history row under the name the intro banner reads it by. */
typealias HistoryRecord = HistoryEntity
