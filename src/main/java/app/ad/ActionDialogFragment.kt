package app.ad

/** The ad/content dialog with one or two buttons, [AdDialogFragment2], under the name its button handler uses. */
typealias ActionDialogFragment = AdDialogFragment2
