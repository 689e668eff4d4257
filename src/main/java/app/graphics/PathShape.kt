/*
 * Shape whose bounds are recomputed from its path on every read, reusing one cached RectF.
 */
package app.graphics

import android.graphics.RectF
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.asAndroidPath

class PathShape(val path: Path) : BaseShape() {
        private var scratchRectF: RectF? = null

        override val bounds: Rect
            get() {
                // Creates the RectF on the first read and reuses it afterwards, so later reads
                // allocate only the returned Rect.
                val localBounds = scratchRectF ?: RectF()
                path.asAndroidPath().computeBounds(localBounds, /* unused */ true)
                scratchRectF = localBounds

                return Rect(localBounds.left, localBounds.top, localBounds.right, localBounds.bottom)
            }
    }
