package app.dispatch

import android.view.MenuItem
import androidx.appcompat.view.menu.MenuBuilder
import app.menu.CallbackQueue
import app.menu.ShownMenu

/**
 * A delayed action posted for a hovered popup menu item (kind 12): closes the menu shown after
 * [menu] ([next], if any) at once, then opens [item]'s submenu when the item is enabled and has one.
 * [owner] is the hover listener whose delegate is the popup's CallbackQueue.
 */
class DispatchRunnable(
    private val owner: Any,
    private val next: ShownMenu?,
    private val item: MenuItem,
    private val menu: MenuBuilder,
    private val kind: Int,
) : Runnable {
    override fun run() {
        val queue = (owner as app.adapters.ActionHolder).delegate as CallbackQueue
        if (next != null) {
            queue.closeImmediately = true
            next.menu.close(false)
            queue.closeImmediately = false
        }
        if (item.isEnabled && item.hasSubMenu()) {
            // 4: keep the popup open while the submenu opens.
            menu.performItemAction(item, 4)
        }
    }
}
