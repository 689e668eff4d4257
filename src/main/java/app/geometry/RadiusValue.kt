package app.geometry

/** Reads the x and y radii of a corner radius packed into a Long (x high, y low 32 bits). */
object RadiusValue {
    @JvmStatic
    fun getX(packed: Long): Float = Float.fromBits((packed ushr 32).toInt())

    @JvmStatic
    fun getY(packed: Long): Float = Float.fromBits((packed and 0xffffffffL).toInt())
}
