package app.geometry

import app.math.PointPacking

/** A 2D point whose x and y floats are packed into [packed] (see PointPacking). */
class PointValue(@JvmField val packed: Long) {
    companion object {
        @JvmStatic
        fun getX(packed: Long): Float = Float.fromBits((packed ushr 32).toInt())

        @JvmStatic
        fun getY(packed: Long): Float = Float.fromBits((packed and 0xffffffffL).toInt())

        /** Component-wise sum of two packed points. */
        @JvmStatic
        fun plus(a: Long, b: Long): Long = PointPacking.pack(getX(a) + getX(b), getY(a) + getY(b))
    }
}
