@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.data.datastore

import kotlinx.serialization.builtins.serializer

data class AdData(
    val adMap: Map<*, *> = emptyMap<Any?, Any?>(),
) {

    /** Used by [AdDataSerializer]; bit 0 of [seen] tells whether [adMap] was read. */
    constructor(seen: Int, adMap: Map<*, *>?) : this(if (seen and 1 == 0) emptyMap<Any?, Any?>() else adMap!!)

    companion object {
        /** Lazily built serializers of the properties, by element index. */
        @JvmField
        val childSerializers: Array<Lazy<*>> =
            arrayOf(lazy(LazyThreadSafetyMode.PUBLICATION) {
                // adMap: page key -> ad groups, each a list of AdBean.
                kotlinx.serialization.builtins.MapSerializer(
                    String.serializer(),
                    kotlinx.serialization.builtins.ListSerializer(
                        kotlinx.serialization.builtins.ListSerializer(app.data.model.AdBeanSerializer)
                    ),
                )
            })
    }
}
