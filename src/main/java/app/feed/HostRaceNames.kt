package app.feed

import app.network.HostConfigStore

// The host race's pieces under the names HostFetchJob uses.

/** Gets the parsed host map and goes on to the speed test (ClickActionHandler kind 0). */
typealias HostRaceListener = ClickActionHandler

/** When every mirror failed and no cached host is left: the retry dialog (SessionActionRunnable mode 0). */
typealias HostRaceCompletion = SessionActionRunnable

/** The ETag of the last host.txt fetched, sent as If-None-Match. */
val HostConfigStore.cachedHost: String get() = hostPrefs

/** The cache file (under cacheDir) that holds the last host.txt fetched, still encrypted. */
val HostConfigStore.cacheFileName: String get() = hostFileName

/** The holder of the mirrors' RawUrlApi service (the race's HostApi). */
val HostConfigStore.apiClient: app.network.ServiceHolder get() = prefs

/** The problems met by this run's mirrors (cleared when a run starts, shown if all fail). */
val HostConfigStore.hosts: MutableList<String> get() = issues

/** The Retrofit service the holder holds (app.network's ServiceHolder.service, for this package). */
val app.network.ServiceHolder.service: Any get() = target

/** A whole text file read; a file that does not exist yet reads as empty text. */
fun files.TextFiles.readText(file: java.io.File): String = read(file)

/** GET of a mirror's host.txt (a full URL) with the cached copy's ETag as If-None-Match: RawUrlApi.fetchUrl under the race's name. */
fun app.api.RawUrlApi.fetchHost(url: String, eTag: String?): retrofit2.Call<String> = fetchUrl(url, eTag)
