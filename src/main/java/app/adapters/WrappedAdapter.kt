package app.adapters

/** An adapter over the item [source] of an ItemHolder. */
class WrappedAdapter(@JvmField val source: Any?)
