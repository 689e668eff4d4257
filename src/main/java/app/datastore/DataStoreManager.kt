package app.datastore

/** The view models' data store: the [app.ads2.AdRepository] holding app info, user info and ads. */
typealias DataStoreManager = app.ads2.AdRepository
