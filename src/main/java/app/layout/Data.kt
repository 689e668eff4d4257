package app.layout

/** The layout coordinates an input event is dispatched relative to. */
class Data
