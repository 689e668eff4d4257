package app.callback

/** A one-argument callback: takes a value and returns the result the caller uses. */
interface ResultCallback : (Any?) -> Any?
