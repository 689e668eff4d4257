/*
 * Adapts a one-argument call to a callback holder: kind 0 calls c with true and ignores its
 * argument, and any other kind passes the argument to d as DialogContent.
 */
package app.feed

import android.support.v4.media.session.y_2
import app.data.model.DialogContent

public class CallbackDispatcher2(
    public final val kind: Int,
    public final val callbacks: y_2,
) : (Any?) -> Any {
    override fun invoke(p0: Any?): Any = when (this.kind) {
        0 -> { (this.callbacks.c as Function1<Any?, Any?>).invoke(true); Unit }
        else -> { (this.callbacks.d as Function1<Any?, Any?>).invoke(p0 as DialogContent); Unit }
    }
}
