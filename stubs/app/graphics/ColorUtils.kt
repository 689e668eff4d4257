// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package graphics

/** androidx.core.graphics.ColorUtils' helpers, as ShadowConfig calls them. */
object ColorUtils {
    @JvmStatic
    fun setAlphaComponent(color: Int, alpha: Int): Int = androidx.core.graphics.ColorUtils.setAlphaComponent(color, alpha)

    @JvmStatic
    fun compositeColors(foreground: Int, background: Int): Int =
        androidx.core.graphics.ColorUtils.compositeColors(foreground, background)
}
