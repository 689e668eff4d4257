package app.dialog

/** The full-screen image ad dialog, [app.ad.AdDialogFragment] (its picture's tap is ClickActionHandler kind 8), under the name the feed actions import. */
typealias ImageAdDialogFragment = app.ad.AdDialogFragment
