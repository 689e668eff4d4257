package app.ui

import app.common.Event

/** A value posted once on a LiveData (the drawer's page lists), handed out once like any [Event]. */
class ValueEvent<T>(value: T) : Event<T>(value)
