package accountview

/** The loading-overlay runnable, [account.ActivityContentUpdater], under the name AccountActivity imports. */
typealias LoadingUpdater = account.ActivityContentUpdater
