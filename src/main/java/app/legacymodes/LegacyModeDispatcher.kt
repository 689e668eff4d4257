package app.legacymodes

/** A mode handler for platforms below API 28, for the mode given by [mode]. */
class LegacyModeDispatcher(val mode: Int)
