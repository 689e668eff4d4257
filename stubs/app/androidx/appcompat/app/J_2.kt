// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package androidx.appcompat.app

import android.view.Menu
import android.view.Window

/** A toolbar action bar: the window callback [b] fills its menu [r]. */
open class J_2(@JvmField val b: Window.Callback, private val menu: Menu) {
    fun r(): Menu = menu
}
