package app.models

/** Holds the item [source] an adapter is made over. */
class ItemHolder(@JvmField val source: Any?)
