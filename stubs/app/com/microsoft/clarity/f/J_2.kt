// Stand-in for a library internal that the merged classes call (no served package has it under this name).
// Part of the Microsoft Clarity stand-in (not served): an observer of a Clarity value.
package com.microsoft.clarity.f

/** An observer of a Clarity value; [K_2.a] hands it one. */
interface J_2 {
    fun onChanged(value: Any?)
}

/** Hands [value] to [target]. */
object K_2 {
    @JvmStatic
    fun a(target: J_2, value: Any?) = target.onChanged(value)
}
