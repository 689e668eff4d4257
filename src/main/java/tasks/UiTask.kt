package tasks

/** Shows or hides a screen's loading overlay on the UI thread ([account.ActivityContentUpdater]), under the name its callers import. */
typealias UiTask = account.ActivityContentUpdater
