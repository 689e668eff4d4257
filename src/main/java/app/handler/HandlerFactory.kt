package app.handler

import android.os.Handler
import android.os.Looper

/** Creates handlers. */
object HandlerFactory {
    /** A handler posting to [looper]. */
    @JvmStatic
    fun create(looper: Looper): Handler = Handler(looper)
}
