package app.ad

/** The ad dialog's click handler, under the name MultiTypeHandler's countdown uses. */
typealias AdDialogClickListener = AdClickHandler
