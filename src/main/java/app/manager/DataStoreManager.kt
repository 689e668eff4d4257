package app.manager

/** The view models' data store: the [app.ads2.AdRepository] holding app info, user info, news and ads. */
typealias DataStoreManager = app.ads2.AdRepository
