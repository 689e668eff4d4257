package app.menu

import androidx.appcompat.view.menu.MenuBuilder

/** One menu a cascading popup shows. */
class ShownMenu(@JvmField val menu: MenuBuilder)
