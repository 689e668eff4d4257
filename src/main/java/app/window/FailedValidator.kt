package app.window

import app.callback.ResultCallback
import app.core.ScreenTracker

/**
 * A value that failed a check of a [ValueValidator]: [screenRoute] is the failed check's message.
 * Further checks keep the failure; asking for the value gives null, after throwing the message
 * ([verificationMode] 0, strict) or handing it to [logger] (1, log); any other mode is quiet.
 */
class FailedValidator<T : Any>(
    val value: T,
    val screenRoute: String,
    val logger: AuthScreen,
    val verificationMode: Int,
) : ScreenTracker() {

    override fun getScreenData(): T? = when (verificationMode) {
        0 -> throw IllegalStateException(screenRoute)
        1 -> {
            logger.debug("FailedValidator", screenRoute)
            null
        }
        else -> null
    }

    override fun withScreenName(screenName: String, transform: ResultCallback?): ScreenTracker = this

    /** A validator is no screen: both names are empty, so [sendScreenView] sends nothing. */
    override fun getScreenClass(): String = ""

    override fun getScreenName(): String = ""
}
