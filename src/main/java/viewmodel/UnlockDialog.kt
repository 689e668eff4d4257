package viewmodel

import app.data.model.DialogContent

/**
 * The locked-content dialog: [app.feed.BaseViewModel.buildTwoButtonDialog] called the way its
 * default-argument form is, where [defaults] bit 1 leaves out [confirm] (nothing happens on
 * confirm) and bit 2 leaves out the cancel action.
 */
fun app.feed.BaseViewModel.unlockDialog(confirm: (() -> Unit)? = null, defaults: Int = 3): DialogContent =
    buildTwoButtonDialog(if (defaults and 1 != 0 || confirm == null) ({}) else confirm, null)
