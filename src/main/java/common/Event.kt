package common

/** The one-time LiveData value, [app.common.Event], under the name its callers import. */
typealias Event<T> = app.common.Event<T>
