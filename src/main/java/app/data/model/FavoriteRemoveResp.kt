/*
 * Models a response whose "success" object wraps an integer "data", with Gson key names and
 * kotlinx serialization support. The secondary constructors take a bitmask of decoded elements and
 * throw a missing-field error unless bit 0 is set. The companion functions write each element by
 * index into a CompositeEncoder, so callers use them between beginStructure and endStructure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.data.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable
data class FavoriteRemoveResp(
    @SerializedName("success")
    val success: Success,
) {
    // Used by FavoriteRemoveRespSerializer: bit 0 of seen tells whether "success" was decoded.
    constructor(seen: Int, success: Success?) : this(
        if (1 != (seen and 1)) throwMissingFieldException(seen, 1, FavoriteRemoveRespSerializer.descriptor) as Nothing else success!!
    )

    companion object {
        @JvmStatic
        fun write(self: FavoriteRemoveResp, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            output.encodeSerializableElement(serialDesc, 0, FavoriteRemoveRespSuccessSerializer, self.success)
        }
    }

    @Serializable
    data class Success(
        @SerializedName("data")
        val data: Int,
    ) {
        // Used by FavoriteRemoveRespSuccessSerializer: bit 0 of seen tells whether "data" was decoded.
        constructor(seen: Int, data: Int) : this(
            if (1 != (seen and 1)) throwMissingFieldException(seen, 1, FavoriteRemoveRespSuccessSerializer.descriptor) as Nothing else data
        )

        companion object {
            @JvmStatic
            fun writeSelf(self: Success, output: CompositeEncoder, serialDesc: SerialDescriptor) {
                output.encodeIntElement(serialDesc, 0, self.data)
            }
        }
    }
}
