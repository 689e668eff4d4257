package app.state

/** A source of a store's state. */
interface StateSource

/** A mutable int cell. */
class Holder(@JvmField var value: Int)
