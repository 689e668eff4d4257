/*
 * Models a response nested as success, then data, then four fields. Gson maps the JSON names
 * through SerializedName, while kotlinx.serialization uses the separate serializer objects. The
 * secondary constructors take a seen bit mask and throw the library's missing-field error when a
 * required bit is absent. The companion write functions encode each type's fields by element index
 * for those serializers.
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
data class VideoFavoriteResp(
    @SerializedName("success")
    val success: Success
) {
    // Used by VideoFavoriteRespSerializer: bit 0 of seen tells whether "success" was decoded.
    constructor(seen: Int, success: Success?) : this(
        if (1 != (seen and 1)) throwMissingFieldException(seen, 1, VideoFavoriteRespSerializer.descriptor) as Nothing else success!!
    )

    companion object {
        @JvmStatic
        fun write(self: VideoFavoriteResp, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            // The success field is written as element 0 through VideoFavoriteSuccessSerializer,
            // which in turn writes its data through VideoFavoriteRespDataSerializer.
            output.encodeSerializableElement(serialDesc, 0, VideoFavoriteSuccessSerializer, self.success)
        }
    }

    @Serializable
    data class Success(
        @SerializedName("data")
        val data: Data
    ) {
        companion object
    }

    /**
     * Under Gson, videoId comes from "animat_id" and userId from "user_id". The mask constructor
     * takes userId before series and updatedAt, but the mask bits follow the field order: seen
     * 0x0B lacks updated_at, and 0x0B and 0x0F is not 0x0F, so it throws.
     */
    @Serializable
    data class Data(
        @SerializedName("animat_id")
        val videoId: Int,
        @SerializedName("series")
        val series: String,
        @SerializedName("updated_at")
        val updatedAt: String,
        @SerializedName("user_id")
        val userId: Int
    ) {
        // Used by VideoFavoriteRespDataSerializer: seen has bits 0x01 animat_id, 0x02 series,
        // 0x04 updated_at, 0x08 user_id; all four are required.
        constructor(seen: Int, videoId: Int, userId: Int, series: String?, updatedAt: String?) : this(
            if (0x0F != (seen and 0x0F)) throwMissingFieldException(seen, 0x0F, VideoFavoriteRespDataSerializer.descriptor) as Nothing else videoId,
            series!!,
            updatedAt!!,
            userId
        )

        companion object {
            @JvmStatic
            fun write(self: Data, output: CompositeEncoder, serialDesc: SerialDescriptor) {
                // Indices 0 to 3 follow the mask bit order of videoId, series, updatedAt and
                // userId, not the parameter order of the mask constructor.
                output.encodeIntElement(serialDesc, 0, self.videoId)
                output.encodeStringElement(serialDesc, 1, self.series)
                output.encodeStringElement(serialDesc, 2, self.updatedAt)
                output.encodeIntElement(serialDesc, 3, self.userId)
            }
        }
    }
}
