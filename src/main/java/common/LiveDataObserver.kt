package common

/** The LiveData observer adapter, [app.livedata.LiveDataObserver], under the name its callers import. */
typealias LiveDataObserver = app.livedata.LiveDataObserver
