package app.event

/** The one-time LiveData value, [app.common.Event], under the name the loaders import. */
typealias Event<T> = app.common.Event<T>
