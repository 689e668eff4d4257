/*
 * Reads and writes TagResp.Success, an object with one required element, data, which is a list of
 * strings. deserialize loops over element indexes and records whether index 0 was seen. It leaves
 * the missing-field check to the mask-taking TagResp.Success constructor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.data.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object TagRespSuccessSerializer : GeneratedSerializer<TagResp.Success> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.g2.app.data.model.TagResp.Success", this, 1).apply {
            addElement("data", false)
        }

    override fun deserialize(decoder: Decoder): TagResp.Success {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        val childSerializers = TagResp.Success.childSerializers
        var loop = true
        // Bit 0 is the only bit used; it is set once data has been read.
        var bitmapFlags = 0
        var data: List<String>? = null
        while (loop) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                -1 -> loop = false
                0 -> {
                    // The list serializer comes from the lazy array on TagResp.Success, shared
                    // with write and childSerializers.
                    data = composite.decodeSerializableElement(descriptor, index, childSerializers[0].value, data)
                    bitmapFlags = bitmapFlags or 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // An input object with no data key ends the loop with a mask of 0. The constructor then
        // throws a missing-field exception that names this descriptor.
        return TagResp.Success(bitmapFlags, data)
    }

    override fun serialize(encoder: Encoder, value: TagResp.Success) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        TagResp.Success.write(value, composite, descriptor)
        composite.endStructure(descriptor)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(TagResp.Success.childSerializers[0].value)
}
