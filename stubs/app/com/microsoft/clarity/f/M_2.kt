// Stand-in for a library internal that the merged classes call (no served package has it under this name).
// Part of the Microsoft Clarity stand-in (not served): a Clarity job posted to run later.
package com.microsoft.clarity.f

/** A posted Clarity job; [a] (static) runs [target]'s job. */
interface M_2 {
    fun run()

    companion object {
        @JvmStatic
        fun a(target: M_2) {
            target.run()
        }
    }
}
