package app.feed

/**
 * A dialog button action of [owner]: the [ClearAppDataAction] of the same [kind] (0 opens the
 * feedback mail, 1 wipes the stored app data), as the () -> Unit a DialogButton takes.
 */
class ClickListener(owner: BaseViewModel, kind: Int) : () -> Unit {
    private val action = ClearAppDataAction(owner, kind)

    override fun invoke() {
        action.invoke()
    }
}
