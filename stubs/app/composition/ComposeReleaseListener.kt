// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package composition

import android.content.Context
import android.view.ViewGroup
import androidx.compose.runtime.Composition

/** A view that hosts a composition; [c] is the composition, null once disposed. */
abstract class ComposeHostView(context: Context) : ViewGroup(context) {
    @JvmField var c: Composition? = null
}

/** The pooling-container listener that releases [view]'s composition. */
class ComposeReleaseListener(@JvmField val view: ComposeHostView)
