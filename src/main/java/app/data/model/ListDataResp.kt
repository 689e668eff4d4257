package app.data.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class ListDataResp<T>(
    @SerializedName("success") val data: ListData<T>
) {

    @Serializable
    data class ListData<T>(
        @SerializedName("lastPage") val lastPage: Int,
        @SerializedName("total") val total: Int,
        @SerializedName("data") val data: List<T>
    ) {

        /**
         * Used by [ListDataSerializer]: bits 0, 1 and 2 of [seen] tell whether lastPage, total and
         * data were read; all three are required.
         */
        constructor(data: List<T>?, seen: Int, lastPage: Int, total: Int) : this(
            lastPage, total, if (seen and 7 == 7) data!! else throw missing(seen, listOf("lastPage", "total", "data"), SERIAL_NAME)
        )

        companion object {
            private const val SERIAL_NAME = "com.g2.app.data.model.ListDataResp.ListData"

            /** Writes [self]'s three elements, the data list with [typeSerial0] per element. */
            @Suppress("UNCHECKED_CAST")
            fun <T> writeSelf(
                self: ListData<T>,
                output: kotlinx.serialization.encoding.CompositeEncoder,
                descriptor: kotlinx.serialization.descriptors.SerialDescriptor,
                typeSerial0: kotlinx.serialization.KSerializer<*>,
            ) {
                output.encodeIntElement(descriptor, 0, self.lastPage)
                output.encodeIntElement(descriptor, 1, self.total)
                output.encodeSerializableElement(
                    descriptor, 2,
                    kotlinx.serialization.builtins.ListSerializer(typeSerial0 as kotlinx.serialization.KSerializer<T>),
                    self.data,
                )
            }
        }
    }

    /** Used by [ListDataRespSerializer]: bit 0 of [seen] tells whether the required data was read. */
    constructor(seen: Int, data: ListData<T>?) : this(
        if (seen and 1 == 1) data!! else throw missing(seen, listOf("data"), SERIAL_NAME)
    )

    companion object {
        private const val SERIAL_NAME = "com.g2.app.data.model.ListDataResp"

        /** Writes [self]'s data element with the ListData serializer of [typeSerial0]. */
        @Suppress("UNCHECKED_CAST")
        fun <T> writeSelf(
            self: ListDataResp<T>,
            output: kotlinx.serialization.encoding.CompositeEncoder,
            descriptor: kotlinx.serialization.descriptors.SerialDescriptor,
            typeSerial0: kotlinx.serialization.KSerializer<*>,
        ) {
            output.encodeSerializableElement(
                descriptor, 0,
                ListDataSerializer<T>(typeSerial0) as kotlinx.serialization.KSerializer<ListData<T>>,
                self.data,
            )
        }

        /** The exception for required elements whose bit in [seen] is clear. */
        internal fun missing(seen: Int, names: List<String>, serialName: String) =
            kotlinx.serialization.MissingFieldException(names.filterIndexed { index, _ -> seen and (1 shl index) == 0 }, serialName)
    }
}
