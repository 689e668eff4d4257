package app.dialog

/** The full-screen image ad dialog, [app.ad.ImageAdDialog], under the name the feed actions import. */
typealias ImageAdDialogFragment = app.ad.ImageAdDialog
