package text

/** The shared string helpers under the name this package's callers use. */
typealias StringFormatter = app.ui.StringFormatter
