// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package platform

import android.view.Choreographer
import androidx.compose.ui.graphics.Canvas
import java.util.concurrent.atomic.AtomicBoolean
import layer.GraphicsLayer

/** Guards the posting of a global apply: scheduled is set while one is pending. */
object ApplyScheduler {
    @JvmField
    val scheduled = AtomicBoolean(false)
}

/** A Choreographer frame callback that hands each frame's time to [onFrame]. */
open class FrameCallbackHandler(private val onFrame: (Long) -> Unit) : Choreographer.FrameCallback {
    override fun doFrame(frameTimeNanos: Long) {
        onFrame(frameTimeNanos)
    }
}

/** Hosts a layer; drawBlock draws its content onto a canvas (null: nothing to draw). */
class LayerHost {
    var drawBlock: ((Canvas, GraphicsLayer?) -> Unit)? = null
}

/** A platform view host. */
class ViewHost

/** The disposable handle of a view host, kept so the host can be released with it. */
class ViewHostDisposable(val host: ViewHost)
