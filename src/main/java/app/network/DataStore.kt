package app.network

import dagger.Lazy

/** The news repository's dependencies (NetworkDependencies), under the name the news calls take them by. */
typealias DataStore = NetworkDependencies

/** The data store that holds the session token. */
val NetworkDependencies.adRepository: Lazy<app.ads2.AdRepository> get() = dataStoreManager

/** Same as [adRepository]. */
val NetworkDependencies.adRepositoryRef: Lazy<app.ads2.AdRepository> get() = dataStoreManager

/** The holder of the news API service. */
val NetworkDependencies.tapDetector: TapGestureDetector get() = tokenHolder
