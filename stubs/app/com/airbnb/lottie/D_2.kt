// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package com.airbnb.lottie

/** A Lottie task whose listeners are told its result when [d] runs (on the main thread). */
interface D_2 {
    fun d()
}
