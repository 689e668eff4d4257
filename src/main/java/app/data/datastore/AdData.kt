package app.data.datastore

data class AdData(
    val adMap: Map<*, *> = Q9.c_2.d,
) {

    /** Used by [AdDataSerializer]; bit 0 of [seen] tells whether [adMap] was read. */
    constructor(seen: Int, adMap: Map<*, *>?) : this(if (seen and 1 == 0) Q9.c_2.d else adMap!!)

    companion object {
        /** Lazily built serializers of the properties, by element index. */
        @JvmField
        val childSerializers: Array<r9.f_2<*>> =
            arrayOf(com.facebook.imagepipeline.nativecode.b_2.p(r9.g_2.PUBLICATION, A4.a_2(4)))
    }
}
