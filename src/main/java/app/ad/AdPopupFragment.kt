package app.ad

/** The full-screen image ad dialog, [AdDialogFragment], under the name its tag is taken from. */
typealias AdPopupFragment = AdDialogFragment
