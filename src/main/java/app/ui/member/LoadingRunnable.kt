package app.ui.member

/** Shows or hides a screen's loading overlay on the UI thread, [account.ActivityContentUpdater], under the name the member pages' dispatcher uses. */
typealias LoadingRunnable = account.ActivityContentUpdater
