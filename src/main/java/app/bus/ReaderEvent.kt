package app.bus

/** Sent on [RxBus] to turn the reader's page preloading on or off ([enabled]). */
data class ReaderEvent(val enabled: Boolean)
