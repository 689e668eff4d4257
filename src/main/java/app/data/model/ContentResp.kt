/*
 * Models a response with one required element that wraps a list of strings, and connects that
 * model to the kotlinx serializers that build and write it. A deserializer calls the constructor
 * with a bit mask of the elements it read. Each init block checks that mask before any property is
 * assigned, so a gap in the input raises MissingFieldException instead of failing on a non-null
 * assertion. The companion writeSelf functions emit every element in descriptor index order. The
 * nested type keeps its list serializer in a lazily built array whose slots match its descriptor
 * indices.
 */
@file:OptIn(InternalSerializationApi::class)

package app.data.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * seen1 is a bit mask in which bit 0 stands for success; for example, seen1 = 0 gives 0 and 1 = 0,
 * so construction throws.
 */
class ContentResp(seen1: Int, success: ContentRespSuccess?) {
    init {
        // Every required element has to be present
        if (1 != (seen1 and 1)) {
            throwMissingFieldException(seen1, 1, ContentRespSerializer.descriptor)
        }
    }

    /**
     * This property is declared after the init block, so the non-null assertion only runs once the
     * mask check has passed.
     */
    @SerializedName("success")
    val success: ContentRespSuccess = success!!

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ContentResp) {
            return false
        }
        if (success != other.success) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return success.hashCode()
    }

    override fun toString(): String {
        return "ContentResp(success=$success)"
    }

    companion object {
        @JvmStatic
        fun writeSelf(self: ContentResp, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            output.encodeSerializableElement(serialDesc, 0, ContentRespSuccessSerializer, self.success)
        }
    }

    class ContentRespSuccess(seen1: Int, data: List<String>?) {
        init {
            if (1 != (seen1 and 1)) {
                throwMissingFieldException(seen1, 1, ContentRespSuccessSerializer.descriptor)
            }
        }

        @SerializedName("data")
        val data: List<String> = data!!

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is ContentRespSuccess) {
                return false
            }
            if (data != other.data) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            return data.hashCode()
        }

        override fun toString(): String {
            return "Success(data=$data)"
        }

        companion object {
            @JvmField
            val childSerializers: Array<Lazy<KSerializer<*>>> = arrayOf(
                lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) }
            )

            @JvmStatic
            @Suppress("UNCHECKED_CAST")
            fun writeSelf(self: ContentRespSuccess, output: CompositeEncoder, serialDesc: SerialDescriptor) {
                output.encodeSerializableElement(serialDesc, 0, childSerializers[0].value as KSerializer<Any?>, self.data)
            }
        }
    }
}
