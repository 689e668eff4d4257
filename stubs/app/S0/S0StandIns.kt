// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package S0

import android.view.View
import androidx.core.view.WindowInsetsCompat

/** Window insets as the merged code reads them: a() left, b() top, c() right system-window inset. */
class x0_2(@JvmField val insets: WindowInsetsCompat) {
    fun a(): Int = insets.getInsets(WindowInsetsCompat.Type.systemBars()).left

    fun b(): Int = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top

    fun c(): Int = insets.getInsets(WindowInsetsCompat.Type.systemBars()).right
}

/** Told of a view's window insets; returns the insets to pass on. */
interface v_2 {
    fun onApplyWindowInsets(view: View, insets: x0_2): x0_2
}

/** The view state a screen keeps across its pages (the video home holds one). */
class u_2
