package app.download

/** A screen that runs an update download ([DownloadController] reports back to it). */
interface DownloadCallback
