/*
 * Turns a flow error into one replacement emission chosen by caseIndex: invoke copies the handler
 * with the collector and error, then invokeSuspend emits the value for that case.
 */
package app.network

import android.util.Log
import app.util.StringFormatter
import kotlinx.coroutines.flow.FlowCollector
import net.elrarix.UnknownError

internal class SessionReadErrorHandler(
    private val caseIndex: Int
) {
    lateinit var collector: FlowCollector<Any?>
    lateinit var error: Throwable

    /**
     * Sets the fields on a new instance, so this instance's lateinit collector and error stay
     * unset.
     */
    suspend fun invoke(collector: FlowCollector<Any?>, error: Throwable): Any {
        val handler = SessionReadErrorHandler(caseIndex)
        handler.collector = collector
        handler.error = error
        return handler.invokeSuspend(Unit)
    }

    suspend fun invokeSuspend(result: Any?) {
        val throwable = this.error
        // The case index picks the value emitted in place of the failed flow
        when (this.caseIndex) {
            // Checked before the range, so 14 emits UnknownError even though 0..16 contains it.
            14 -> {
                collector.emit(UnknownError(throwable))
            }
            in 0..16 -> {
                collector.emit(StringFormatter.format(throwable, throwable))
            }
            else -> {
                // Reached for indices below 0 or above 16, and logs the error before emitting.
                Log.e("FirebaseSessionsRepo", "Error reading stored session data.", throwable)
                collector.emit(e1.b_2(true))
            }
        }
    }
}
