package app.screens

/** The ad dialog, under the name TaskDispatcher (kind 17) casts its payload to. */
typealias DetailScreen = app.ad.AdDialogFragment
