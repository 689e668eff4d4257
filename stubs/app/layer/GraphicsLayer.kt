// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package layer

/** A layer a draw block records into; the block gets it along with the canvas (null when drawing straight to the canvas). */
class GraphicsLayer
