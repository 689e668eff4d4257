package app.feed

import app.data.model.DialogContent
import app.ui.Title
import app.core.ui.UiText

/*
 * The payment result step builds its dialog under the parameter names it was written with;
 * this maps them onto BaseViewModel.buildDialog.
 */

/** A dialog with [title], message [des], the confirm button [confirm] running [action], and an optional negative button. */
internal fun BaseViewModel.buildDialog(
    title: UiText,
    des: UiText,
    confirm: Title,
    action: () -> Unit,
    negativeText: Title?,
    negativeAction: (() -> Unit)?,
): DialogContent = BaseViewModel.buildDialog(title, des, confirm, action, negativeText, negativeAction)
