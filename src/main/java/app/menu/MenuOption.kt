package app.menu

/** One tab of the member centre (id, title, enabled), [app.entity.TabEntity], under the name the menu loader uses. */
typealias MenuOption = app.entity.TabEntity
