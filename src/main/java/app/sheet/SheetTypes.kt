package app.sheet

import android.view.View
import android.view.Window

/** A bottom sheet dialog laid out edge to edge: its sheet [container], [window] and [behavior]. */
interface SheetDialog {
    /** The callback that keeps the sheet clear of the status bar; null until insets arrive. */
    var edgeToEdgeCallback: EdgeToEdgeCallback?

    val behavior: SheetBehavior

    val container: View?

    val window: Window?
}

/** A bottom sheet's behaviour; [o0] holds the callbacks told about the sheet's moves. */
interface SheetBehavior {
    val o0: MutableList<EdgeToEdgeCallback?>
}
