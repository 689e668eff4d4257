package app.feed

/**
 * The reader's view model (its chapter manager and history repository) under the name the chapter
 * pieces take it by.
 */
typealias ChapterRepository = ReaderViewModel
