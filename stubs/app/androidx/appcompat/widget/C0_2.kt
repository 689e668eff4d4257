// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package androidx.appcompat.widget

import android.view.MenuItem
import androidx.appcompat.view.menu.MenuBuilder

/** Told when the pointer enters (c) or leaves (d) an item of a popup menu. */
interface C0_2 {
    fun c(menu: MenuBuilder, item: MenuItem)
    fun d(menu: MenuBuilder, item: MenuItem)
}
