/*
 * Reads and writes PaymentResp.PaymentRespStatus as a structure with the elements code (Int) and
 * msg (String). Decoding ors in one bit for each element read, then hands the mask, code and
 * message to the class's three-argument constructor, which throws unless both bits are set.
 * Encoding delegates to the companion's write in descriptor order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.data.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object PaymentRespStatusSerializer : GeneratedSerializer<PaymentResp.PaymentRespStatus> {
    /** 生成的序列化描述符 PaymentResp.Status. */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.g2.app.data.model.PaymentResp.Status") {
            element("code", Int.serializer().descriptor)
            // kotlinx formats read and write the element name msg, while the Gson key for the same
            // property is message.
            element("msg", String.serializer().descriptor)
        }

    /** 返回序列化器依赖的序列化器**/
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(Int.serializer(), String.serializer())
    }

    /** 从Decoder中读取对象实例 */
    override fun deserialize(decoder: Decoder): PaymentResp.PaymentRespStatus {
        val composite = decoder.beginStructure(descriptor)
        var seen = 0
        // These are placeholders until read. The mask, not these values, decides whether a field
        // counts as present.
        var code = 0
        var message: String? = null
        loop@ while (true) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                0 -> {
                    code = composite.decodeIntElement(descriptor, 0)
                    seen = seen or 0x00000001
                }
                1 -> {
                    message = composite.decodeStringElement(descriptor, 1)
                    // For example, reading code and then msg gives seen 1 or 2 = 3, the value the
                    // constructor requires.
                    seen = seen or 0x00000002
                }
                CompositeDecoder.DECODE_DONE -> break@loop
                else -> throw UnknownFieldException(index)
            }
        }
        // The structure is closed before the object is built, so the missing-field check runs
        // after all input elements have been read.
        composite.endStructure(descriptor)
        return PaymentResp.PaymentRespStatus(
            seen,
            code,
            message)
    }

    /** 将一个对象写入了编码器*/
    override fun serialize(encoder: Encoder, value: PaymentResp.PaymentRespStatus) {
        val desc: SerialDescriptor = descriptor
        val composite = encoder.beginStructure(desc)
        PaymentResp.PaymentRespStatus.write(value, composite, desc)
        composite.endStructure(desc)
    }
}
