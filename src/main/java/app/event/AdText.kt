package app.event

/** The loading/status message type under the name the refresh callbacks import. */
typealias AdText = text.AdText
