// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package com.airbnb.lottie

import android.content.Context

/** Gives the network cache its directory: [a] is the context whose cache directory is used. */
class d_2(@JvmField val a: Context)
