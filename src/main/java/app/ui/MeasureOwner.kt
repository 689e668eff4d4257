package app.ui

import compose.platform.ComposePositionOwner

/** Owner of a compose view whose semantics are checked after each layout pass. */
interface MeasureOwner {
    val view: ComposePositionOwner
    var semanticsCheckPending: Boolean

    fun checkForSemanticsChanges()
}
