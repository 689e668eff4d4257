// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package com.facebook.imagepipeline.producers

import B3.b_2

/** A producer that hands on its latest result ([g], with status flags [h]) when scheduled. */
open class N_2 {
    @JvmField var g: b_2? = null
    @JvmField var h = 0
    @JvmField var i = false
    @JvmField var delivered: b_2? = null

    companion object {
        /** Hands [result] with [status] on. */
        @JvmStatic
        fun n(producer: N_2, result: b_2?, status: Int) {
            producer.delivered = result
            producer.h = status
        }

        /** Marks the producer as idle again. */
        @JvmStatic
        fun m(producer: N_2) {
            producer.i = false
        }
    }
}
