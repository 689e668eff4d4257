package app.data.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer

/**
 * Every field has a default, so absent keys give an empty url and nulls.
 */
@Serializable
data class DomainData(
    @SerializedName("url") override val url: String = "",
    @SerializedName("default") val default: Boolean? = null,
    @SerializedName("delay") override val delay: Int? = null
) : Domain {
    /** Used by [DomainDataSerializer]: a clear bit in [seen] (url 1, default 2, delay 4) gives that field's default. */
    constructor(seen: Int, url: String, default: Boolean?, delay: Int?) : this(
        if ((seen and 1) == 0) "" else url,
        if ((seen and 2) == 0) null else default,
        if ((seen and 4) == 0) null else delay,
    )

    companion object {
        /** Writes the fields that differ from their defaults, or all of them when the output encodes defaults. */
        @JvmStatic
        fun writeSelf(self: DomainData, output: kotlinx.serialization.encoding.CompositeEncoder, desc: kotlinx.serialization.descriptors.SerialDescriptor) {
            if (output.shouldEncodeElementDefault(desc, 0) || self.url != "") {
                output.encodeStringElement(desc, 0, self.url)
            }
            if (output.shouldEncodeElementDefault(desc, 1) || self.default != null) {
                output.encodeNullableSerializableElement(desc, 1, Boolean.serializer(), self.default)
            }
            if (output.shouldEncodeElementDefault(desc, 2) || self.delay != null) {
                output.encodeNullableSerializableElement(desc, 2, Int.serializer(), self.delay)
            }
        }
    }
}
