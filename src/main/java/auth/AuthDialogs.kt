package auth

import app.feed.BaseViewModel
import app.ui.Title
import text.AdText

/** The account screen's two-button dialog: [BaseViewModel.buildDialog] under the name AccountActivity calls. */
object AuthDialogs {
    @JvmStatic
    fun create(
        title: AdText,
        message: AdText,
        positiveText: Title,
        positiveAction: () -> Any?,
        negativeText: Title,
        negativeAction: () -> Any?,
    ) = BaseViewModel.buildDialog(title, message, positiveText, { positiveAction() }, negativeText, { negativeAction() })
}
