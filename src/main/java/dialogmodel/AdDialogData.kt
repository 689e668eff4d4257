package dialogmodel

/** A dialog's content, [app.data.model.DialogContent], under the name the plan screen shows. */
typealias AdDialogData = app.data.model.DialogContent
