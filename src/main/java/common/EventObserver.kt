package common

/** The one-time event observer, [app.common.EventObserver], under the name its callers import. */
typealias EventObserver<T> = app.common.EventObserver<T>
