package app.data.datastore

/**
 * The view models' store of app info, user info, news and domains: the [app.ads2.AdRepository]
 * they are built with (their getDataStoreManager() returns it).
 */
typealias DataStoreManager = app.ads2.AdRepository
