package util

/** A player callback that shows a dialog for a message (an empty one means the video cannot play). */
interface DialogOwner {
    fun showDialog(message: String?, vararg args: Any?)
}
