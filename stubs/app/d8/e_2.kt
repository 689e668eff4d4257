// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package d8

import a8.c_2

/** The fields a map entry is encoded as: [g] its key, [h] its value. */
class e_2 {
    companion object {
        @JvmField val g = c_2("key")

        @JvmField val h = c_2("value")
    }
}
