package app.data.model

/** A dialog's content, [DialogContent], under the name the ad dialog takes it by. */
typealias AdDialogData = DialogContent
