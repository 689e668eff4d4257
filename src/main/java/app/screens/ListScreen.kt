package app.screens

/** The update dialog, under the name TaskDispatcher (kind 18) casts its payload to. */
internal typealias ListScreen = app.ad.UpdateDialogFragment
