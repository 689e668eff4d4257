package app.selection

import images.ImageListener

/** Told which item was picked: its position and its model (a banner tap reaches it as onItemClick). */
interface ItemSelectedListener : ImageListener {
    fun onItemSelected(i: Int, anyModel: Any?)

    override fun onItemClick(view: Int, data: Any?) = onItemSelected(view, data)
}
