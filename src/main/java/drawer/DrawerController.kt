package drawer

/**
 * The list screen's answer to the account screen's result (its drawer's SharedState): the merged
 * callback class app.adapters.ActionHolder, built with the ListActivity (its navigate branch).
 */
typealias DrawerController = app.adapters.ActionHolder
