package app.event

/** The one-time event observer, [app.common.EventObserver], under the name the home fragments import. */
typealias EventObserver<T> = app.common.EventObserver<T>
