// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package com.google.android.material.timepicker

/** A clock face part that updates itself when [p] runs. */
interface e_2 {
    fun p()
}
