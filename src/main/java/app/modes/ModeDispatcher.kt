package app.modes

/** A mode handler for API 28 and later, for the mode given by [mode]. */
class ModeDispatcher(val mode: Int)
