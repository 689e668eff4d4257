// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package androidx.appcompat.app

import android.view.Window
import androidx.appcompat.widget.Toolbar

/**
 * The toolbar action bar as the merged menu callback reads it: [a] is the decor toolbar, [b] the
 * window callback that menu events go to. (The library's own ToolbarActionBar is package-private.)
 */
class ToolbarActionBarRef(toolbar: Toolbar, @JvmField val b: Window.Callback) {
    @JvmField val a = DecorToolbarRef(toolbar)
}

/** The decor toolbar; [a] is the toolbar it wraps. */
class DecorToolbarRef(toolbar: Toolbar) {
    @JvmField val a = ToolbarRef(toolbar)
}

/** The wrapped toolbar. */
class ToolbarRef(private val toolbar: Toolbar) {
    /** Whether the overflow menu is showing. */
    fun p(): Boolean = toolbar.isOverflowMenuShowing
}
