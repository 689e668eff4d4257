package app.core.ui

/** The one-time LiveData value, [app.common.Event], under the name the view models import. */
typealias Event<T> = app.common.Event<T>
