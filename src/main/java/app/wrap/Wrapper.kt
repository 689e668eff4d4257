package app.wrap

/** Holds one value. */
class Wrapper(@JvmField val value: Any?)
