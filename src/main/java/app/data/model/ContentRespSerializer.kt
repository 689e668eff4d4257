/*
 * Reads and writes ContentResp as a structure with one required element, "success", whose value
 * goes through ContentRespSuccessSerializer. deserialize records which elements it saw in a bit
 * mask and leaves the presence check to the ContentResp constructor. serialize wraps
 * ContentResp.writeSelf in begin/end structure calls. The suppressions give access to kotlinx
 * internal classes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package app.data.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/** Serializer for [ContentResp]: one required element, "success" (a ContentResp.ContentRespSuccess). */
object ContentRespSerializer : GeneratedSerializer<ContentResp> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.g2.app.data.model.ContentResp", this, 1).apply {
            // false marks the element as not optional, so bit 0 must be set for the constructor to
            // accept the mask.
            addElement("success", false)
        }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(ContentRespSuccessSerializer)

    override fun deserialize(decoder: Decoder): ContentResp {
        val desc = descriptor
        val input = decoder.beginStructure(desc)
        var success: ContentResp.ContentRespSuccess? = null
        var seen = 0
        while (true) {
            // Indices arrive in input order. DECODE_DONE ends the loop, and any index other than 0
            // throws.
            when (val index = input.decodeElementIndex(desc)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> {
                    // A repeated "success" key is decoded again with the earlier value passed in,
                    // and bit 0 stays set.
                    success = input.decodeSerializableElement(desc, 0, ContentRespSuccessSerializer, success)
                    seen = seen or 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // The structure is closed before the object is built, so a missing field throws only after
        // the whole input is read.
        input.endStructure(desc)
        // The constructor throws when "success" was missing.
        return ContentResp(seen, success)
    }

    override fun serialize(encoder: Encoder, value: ContentResp) {
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        // writeSelf writes the elements by index against this same descriptor.
        ContentResp.writeSelf(value, output, desc)
        output.endStructure(desc)
    }
}
