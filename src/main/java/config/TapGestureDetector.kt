package config

/**
 * The start-up options App hands to WorkManager's initialisation ([workmanager.AccountPresenter]):
 * [kind] and [flag] are kept as App gives them (App passes 27 and false); no caller reads them back,
 * so they select nothing yet.
 */
class TapGestureDetector(@JvmField val kind: Int, @JvmField val flag: Boolean)
