package app.ads2

/** The repository's data-store owner: the [AdRepository] that holds the ads, app and user stores. */
typealias DataStoreManager = AdRepository
