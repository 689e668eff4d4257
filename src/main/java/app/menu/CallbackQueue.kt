package app.menu

import android.os.Handler

/**
 * A cascading popup menu's state: the [handler] its delayed submenu actions are posted on, the
 * [queue] of menus it shows (ShownMenu, outermost first), and whether a menu being closed now
 * closes at once.
 */
class CallbackQueue(@JvmField val handler: Handler) {
    @JvmField
    val queue: MutableList<Any?> = ArrayList()

    @JvmField
    var closeImmediately: Boolean = false
}
