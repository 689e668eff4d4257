// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package com.google.android.material.textfield

/** A text field end icon that animates in or out: t(true) shows it. */
interface c_2 {
    fun t(show: Boolean)
}
