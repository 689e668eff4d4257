package app.ui.base

/** A drawer screen that switches to its search / favourite tabs itself (ClickHandler's name). */
typealias TabSwitcher = DrawerHost
