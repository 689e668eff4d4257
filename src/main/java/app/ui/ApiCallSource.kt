package app.ui

import app.semantics.PropertyHolder

/** A semantics node as currently shown, as held in the current-nodes map. */
interface ApiCallSource {
    val node: PropertyHolder
}
