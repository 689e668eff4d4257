// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package graphics

/** The drawing surface a layer draws into. */
typealias Canvas = androidx.compose.ui.graphics.Canvas
