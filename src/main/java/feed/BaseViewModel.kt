package feed

import app.data.model.DialogContent
import viewmodel.unlockDialog

/** The view models' dialog helpers, as the player callbacks call them. */
object BaseViewModel {
    /**
     * The locked-content dialog of [viewModel], called the way its default-argument form is:
     * [defaults] bit 1 leaves out [confirm], so the confirm button does nothing.
     */
    fun buildDialog(viewModel: app.feed.BaseViewModel, confirm: (() -> Any?)?, defaults: Int): DialogContent =
        viewModel.unlockDialog(confirm?.let { action -> { action(); Unit } }, defaults)
}
