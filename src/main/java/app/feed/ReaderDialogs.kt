package app.feed

import app.data.model.DialogContent
import viewmodel.unlockDialog

/** The reader's dialogs' contents. */
object ReaderDialogs {
    /** The chapter-unlock question ([unlockDialog]) of [viewModel]. */
    fun unlockArgs(viewModel: BaseViewModel, confirm: (() -> Unit)?, defaults: Int): DialogContent =
        viewModel.unlockDialog(confirm, defaults)
}
