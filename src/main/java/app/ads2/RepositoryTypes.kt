package app.ads2

/** The data-store records and the preference delegate the repositories of this package use. */
typealias AppInfo = app.data.datastore.AppInfo
typealias UserInfo = app.data.datastore.UserInfo
typealias GifImageHolder<T> = app.prefs.GifImageHolder<T>
