/*
 * Models a response shaped as success.data, a list of strings, for both Gson (through
 * SerializedName) and kotlinx.serialization (through the named custom serializers). The
 * mask-taking constructors let the serializers build instances and fail when an element was never
 * decoded. Each companion's write encodes the single element at index 0.
 */
package app.data.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = TagRespSerializer::class)
data class TagResp(
    @SerializedName("success")
    val success: Success
) {
    // Used by the deserializer: bit 0 of seen tells whether "success" was decoded
    @OptIn(InternalSerializationApi::class)
    constructor(seen: Int, success: Success?) : this(
        if (1 != (seen and 1)) throwMissingFieldException(seen, 1, TagRespSerializer.descriptor) as Nothing else success!!
    )

    @Serializable(with = TagRespSuccessSerializer::class)
    data class Success(
        @SerializedName("data")
        val data: List<String>
    ) {
        // Used by the deserializer: bit 0 of seen tells whether "data" was decoded
        @OptIn(InternalSerializationApi::class)
        constructor(seen: Int, data: List<String>?) : this(
            if (1 != (seen and 1)) throwMissingFieldException(seen, 1, TagRespSuccessSerializer.descriptor) as Nothing else data!!
        )

        // PUBLICATION lets several threads build the list serializer at once while all of them see
        // one published instance. TagRespSuccessSerializer reads index 0 both for decoding and for
        // childSerializers.
        companion object {
            @JvmField
            val childSerializers: Array<Lazy<KSerializer<List<String>>>> = arrayOf(
                lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) }
            )

            @JvmStatic
            fun write(self: Success, output: CompositeEncoder, serialDesc: SerialDescriptor) {
                output.encodeSerializableElement(serialDesc, 0, childSerializers[0].value, self.data)
            }
        }
    }

    companion object {
        @JvmStatic
        fun write(self: TagResp, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            // The nested Success is written through TagRespSuccessSerializer, so its data goes out
            // as element 0 of that inner structure.
            output.encodeSerializableElement(serialDesc, 0, TagRespSuccessSerializer, self.success)
        }
    }
}
