package listeners

import model.ActionType

/** Told about a screen's primary or secondary action; [detail] says more about it. */
interface ActionListener {
    fun onAction(type: ActionType?, detail: String?)
}
