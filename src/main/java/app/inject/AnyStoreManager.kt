package app.inject

/**
 * A lazily provided repository of any kind, as the login view model takes its two: the ad lists
 * (ContentRepository) and the user API's repository (TokenRepository), each cast where it is read.
 */
typealias AnyStoreManager = dagger.Lazy<*>
