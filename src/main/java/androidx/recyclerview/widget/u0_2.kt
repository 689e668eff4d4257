package androidx.recyclerview.widget

/**
 * The placement of one frame of an animated image: a = x offset, b = y offset, c = width,
 * d = height (in image pixels) and e = the GIF disposal code of the frame (1 keep, 2 clear to
 * background, 3 restore the previous frame, 0 unspecified).
 */
class u0_2(
    @JvmField val a: Int,
    @JvmField val b: Int,
    @JvmField val c: Int,
    @JvmField val d: Int,
    @JvmField val e: Int,
)
