package app.feed

import app.ads2.AdContent

// The result list's in-list ads under the names SetPreferenceRunner uses.

/** The local (stored) in-list ads of the list. */
internal var ResultListViewModel.localAds: AdContent?
    get() = cachedFavorites
    set(value) { cachedFavorites = value }

/** The service in-list ads of the list. */
internal var ResultListViewModel.remoteAds: AdContent?
    get() = cachedResults
    set(value) { cachedResults = value }

/** The local in-list ads of list type [key] ("result" or "favorite"). */
internal suspend fun ResultListViewModel.loadLocalAds(key: String): AdContent? = loadCachedResults(key)

/** The service in-list ads of list type [key] ("result" or "favorite"). */
internal suspend fun ResultListViewModel.loadRemoteAds(key: String): AdContent? = loadResultsOnline(key)
