package app.ui.base

/** Told when the item at [position] of a list or banner is clicked. */
interface OnItemClickListener {
    fun onItemClick(position: Int, item: Any?)
}
