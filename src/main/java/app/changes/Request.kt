package app.changes

/** The pointer changes of one input event, handed to the hit handlers. */
class Request
