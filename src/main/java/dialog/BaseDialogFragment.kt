package dialog

/** The confirm dialog, [app.ad.ConfirmDialog] (shown with show(fragmentManager, content)), under the name the sign-in page imports. */
typealias BaseDialogFragment = app.ad.ConfirmDialog
