package app.event

/** The input event being dispatched to the hit handlers. */
class DecoderResult
