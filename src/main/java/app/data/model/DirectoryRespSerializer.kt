/*
 * Converts DirectoryResp to and from any kotlinx.serialization format, following the pattern of a
 * plugin-generated serializer. The descriptor declares a single required element, "success", which
 * DirectoryRespSuccessSerializer reads and writes. Decoding reads element indices until
 * DECODE_DONE and sets one bit per index in a mask. It checks that mask before building the
 * object, while encoding writes the one element.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.data.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object DirectoryRespSerializer : GeneratedSerializer<DirectoryResp> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.g2.app.data.model.DirectoryResp", this, 1).apply {
            // Passing false marks the element as not optional, so the mask check in deserialize
            // demands it.
            addElement("success", false)
        }

    /**
     * Holds one entry per descriptor element, in index order.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(DirectoryRespSuccessSerializer)

    override fun deserialize(decoder: Decoder): DirectoryResp {
        var seen = 0
        var success: DirectoryResp.Success? = null

        decoder.decodeStructure(descriptor) {
            while (true) {
                val i = decodeElementIndex(descriptor)
                when (i) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> success =
                        decodeSerializableElement(
                            descriptor,
                            i,
                            DirectoryRespSuccessSerializer,
                            success
                        )

                    else -> throw UnknownFieldException(i)
                }
                // Index 0 sets bit 1, so a mask of 1 after the loop means "success" was present;
                // input without it leaves 0 and the check below throws.
                seen = seen or (1 shl i)
            }
        }

        // Every element is required
        if ((seen and 1) != 1) throwMissingFieldException(seen, 1, descriptor)
        // The non-null assertion holds because the mask check has already thrown whenever success
        // was never decoded.
        return DirectoryResp(success!!)
    }

    override fun serialize(encoder: Encoder, value: DirectoryResp) {
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(
                descriptor,
                0,
                DirectoryRespSuccessSerializer,
                value.success
            )
        }
    }
}
