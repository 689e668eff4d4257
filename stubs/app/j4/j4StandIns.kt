// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package j4

import android.graphics.Rect

/** The backend of an animated image drawn in [rect], made with [drawableUtil]; [downscale] fits frames to the drawable. */
class a_2(@JvmField val drawableUtil: Any?, @JvmField val image: Any?, @JvmField val rect: Rect, @JvmField val downscale: Boolean)

/** Makes the backend of an animated image shown in a rect. */
interface b_2 {
    fun o(image: p2.j_2, rect: Rect): a_2
}
