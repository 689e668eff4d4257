package app.reader.callbacks

/**
 * What a single tap on the reader does; ZoomableRecyclerView picks one from the screen zone that
 * was tapped and runs it against the reader activity.
 */
sealed class TapAction

/** Go to the previous chapter. */
object ActionOpenPrevious : TapAction()

/** Go to the next chapter. */
object ActionOpenNext : TapAction()

/** Scroll down one screen (and open the next chapter at the end). */
object ActionNextPage : TapAction()

/** Scroll up one screen (and open the previous chapter at the start). */
object ActionPreviousPage : TapAction()

/** Evict the current page's images from the cache and bind it again. */
object ActionReloadImage : TapAction()

/** A tap in the middle zone: show or hide the reader bars. */
object ActionCenterTap : TapAction()

/** Nothing to do. */
object ActionNone : TapAction()
