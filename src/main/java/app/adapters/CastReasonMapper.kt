package app.adapters

/** Owner of the cast status-to-reason code lookup; ActionHolder(mapper) reads the map from a result bundle. */
class CastReasonMapper
