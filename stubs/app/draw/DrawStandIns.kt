// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package draw

import androidx.compose.ui.graphics.Canvas

/** The scope a draw block runs in: gives the current draw context. */
interface DrawScope {
    fun getDrawContext(): DrawContext
}

/** What a draw pass works on: the canvas holder and the graphics layer being drawn, if any. */
class DrawContext(var canvasHolder: Any?, var graphicsLayer: Any?)

/** Holds the canvas target that draw calls go to. */
class CanvasHolder(val target: CanvasTarget)

/** The canvas currently drawn into; replaced when the holder is pointed at another canvas. */
class CanvasTarget(var canvas: Canvas)
