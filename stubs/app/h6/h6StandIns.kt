// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package h6

import android.graphics.Bitmap

/** Told when a bitmap has been produced (null when there is none). */
interface a_2 {
    fun h(bitmap: Bitmap?)
}

/** Receives a produced bitmap with its result code. */
interface j_2 {
    fun e(code: Int, bitmap: Bitmap?)
}
