package app.window

import app.core.ScreenTracker
import app.callback.ResultCallback

/**
 * Holds a value that has passed every check so far. [withScreenName] returns this instance while
 * the [ResultCallback] accepts the value, otherwise a [FailedValidator] carrying the value, the
 * message, the logger and the verification mode.
 */
class ValueValidator<T : Any>(
  val value: T,
  val verificationMode: Int,
  val logger: AuthScreen
) : ScreenTracker() {

  override fun getScreenData(): T {
    return value
  }

  override fun withScreenName(s: String, c: ResultCallback?): ScreenTracker {
    // The callback result is cast to Boolean, so a non-Boolean result throws ClassCastException.
    return if (c!!.invoke(value) as Boolean) {
      this
    } else {
      FailedValidator(value = value, screenRoute = s, logger = logger, verificationMode = verificationMode)
    }
  }

  /** A validator is no screen: both names are empty, so [sendScreenView] sends nothing. */
  override fun getScreenClass(): String = ""

  override fun getScreenName(): String = ""
}
