package app.inject

import app.ads2.AdRepository

/**
 * Lazily provided data-store repository that network repositories read tokens and domains from.
 */
typealias DataStoreManager = dagger.Lazy<AdRepository>
