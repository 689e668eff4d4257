package app.screenparts

/** The update download's controller, which TaskDispatcher (kind 18) makes for the update dialog. */
internal typealias ScreenCallback = app.download.DownloadController
