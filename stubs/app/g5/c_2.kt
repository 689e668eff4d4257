// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package g5

import android.view.ViewGroup

/** A button size: paddings, width ([i]), height ([j]) and layout params ([n]). */
interface c_2 {
    fun getPaddingStart(): Int

    fun getPaddingEnd(): Int

    fun i(): Int

    fun j(): Int

    fun n(): ViewGroup.LayoutParams
}
