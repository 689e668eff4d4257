package U2

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy

/** Glide's DownsampleStrategy constants under their shrunk names: [b] fit-centre, [d] centre-inside. */
object n_2 {
    @JvmField
    val b: DownsampleStrategy = DownsampleStrategy.FIT_CENTER

    @JvmField
    val d: DownsampleStrategy = DownsampleStrategy.CENTER_INSIDE
}
