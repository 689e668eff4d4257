/*
 * Shape backed by a RoundRect; its bounds drop the corner radii, and its equality and hash follow
 * the RoundRect alone.
 */
package app.graphics

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.isSimple
import androidx.compose.ui.graphics.AndroidPath

class RoundRectShape(val roundRect: RoundRect) : BaseShape() {
        /**
         * Corner radii are ignored, so only the four edges form the bounds.
         */
        override val bounds: Rect
            get() = Rect(roundRect.left, roundRect.top, roundRect.right, roundRect.bottom)

        init {
            // isSimple holds when all corners share one circular radius, so only other round rects
            // reach the path step.
            if (!roundRect.isSimple) {
                // Builds a path for non-simple corners; the path itself is not kept
                AndroidPath().addRoundRect(roundRect)
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RoundRectShape) return false
            if (roundRect != other.roundRect) return false
            return true
        }

        override fun hashCode(): Int = roundRect.hashCode()
    }
