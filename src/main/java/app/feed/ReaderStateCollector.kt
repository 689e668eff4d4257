package app.feed

/**
 * The reading-progress step's collector: [AppInfoHandler] with kind 2 (goes on after a success,
 * shows the error dialog after a failure).
 */
typealias ReaderStateCollector = AppInfoHandler
