// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package menu

import android.view.MenuItem
import androidx.appcompat.view.menu.MenuBuilder

/** Menu events: an item was chosen, or the menu is to be opened. */
interface MenuCallback {
    fun openMenu(menu: MenuBuilder)

    fun onMenuItemSelected(j_: MenuBuilder, item: MenuItem): Boolean
}
