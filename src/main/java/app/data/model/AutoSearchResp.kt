/*
 * Models a search response: a success wrapper holding a list of entries, each an integer id with
 * an optional series. Gson maps it through @SerializedName and kotlinx.serialization through
 * @Serializable. Each companion write puts its fields into a CompositeEncoder at fixed element
 * indices, which must match the descriptor passed in. The outer write hands success to
 * AutoSearchRespSuccessSerializer, and Success.write hands the list to a lazily built
 * ListSerializer over AutoSearchRespSuccessDataSerializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.data.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder

@Serializable
data class AutoSearchResp(
    @SerializedName("success")
    val success: Success,
) {
    @Serializable
    data class Success(
        @SerializedName("data")
        val data: List<Data>,
    ) {
        @Serializable
        data class Data(
            @SerializedName("id")
            val id: Int,
            @SerializedName("series")
            val series: String?,
        ) {
            companion object {
                // Writes the elements in descriptor order: 0 "id", 1 "series" (nullable).
                @JvmStatic
                fun write(self: Data, output: CompositeEncoder, serialDesc: SerialDescriptor) {
                    output.encodeIntElement(serialDesc, 0, self.id)
                    // Series goes through the nullable element path, so a null value is written as
                    // a null element instead of reaching the String serializer.
                    output.encodeNullableSerializableElement(serialDesc, 1, String.serializer(), self.series)
                }
            }
        }

        companion object {
            // Element 0 "data": a list of Data, read and written with AutoSearchRespSuccessDataSerializer.
            @JvmField
            val serializers: Array<Lazy<KSerializer<List<Data>>>> = arrayOf(
                lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(AutoSearchRespSuccessDataSerializer) }
            )

            @JvmStatic
            fun write(self: Success, output: CompositeEncoder, serialDesc: SerialDescriptor) {
                // Reading value builds the list serializer on first use. Under PUBLICATION mode,
                // racing threads may each build one, but every later read sees the single stored
                // instance.
                output.encodeSerializableElement(serialDesc, 0, serializers[0].value, self.data)
            }
        }
    }

    companion object {
        @JvmStatic
        fun write(self: AutoSearchResp, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            output.encodeSerializableElement(serialDesc, 0, AutoSearchRespSuccessSerializer, self.success)
        }
    }
}
