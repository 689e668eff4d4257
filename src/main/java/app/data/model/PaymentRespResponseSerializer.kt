/*
 * Reads and writes PaymentResp.PaymentRespResponse as a structure with one required String element
 * named paymentUrl. Decoding stores the value and a presence flag, turns the flag into mask 1 or
 * 0, and hands both to the class's mask-taking constructor, which throws when the mask is 0.
 * Encoding delegates to the companion's write.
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
object PaymentRespResponseSerializer : GeneratedSerializer<PaymentResp.PaymentRespResponse> {
    /** 生成的序列化描述符 PaymentResp.Response. */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.g2.app.data.model.PaymentResp.Response") {
            // kotlinx formats use the name paymentUrl here, while Gson uses url from the
            // property's @SerializedName.
            element("paymentUrl", String.serializer().descriptor)
        }

    /** 返回序列化器依赖的序列化器**/
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer())
    }

    /** 从Decoder中读取对象实例 */
    override fun deserialize(decoder: Decoder): PaymentResp.PaymentRespResponse {
        val composite = decoder.beginStructure(descriptor)
        var hasPaymentUrl = false
        var paymentUrl: String? = null
        loop@ while (true) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                0 -> {
                    // decodeStringElement returns a non-null String, so hasPaymentUrl alone marks
                    // presence, and a repeated key keeps the last value.
                    paymentUrl = composite.decodeStringElement(descriptor, 0)
                    hasPaymentUrl = true
                }
                CompositeDecoder.DECODE_DONE -> break@loop
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // For example, input without the element passes mask 0 and null, and the constructor
        // reports paymentUrl as missing.
        return PaymentResp.PaymentRespResponse(
            if (hasPaymentUrl) 0x00000001 else 0,
            paymentUrl)
    }

    /** 将一个对象写入了编码器*/
    override fun serialize(encoder: Encoder, value: PaymentResp.PaymentRespResponse) {
        val desc: SerialDescriptor = descriptor
        val composite = encoder.beginStructure(desc)
        PaymentResp.PaymentRespResponse.write(value, composite, desc)
        composite.endStructure(desc)
    }
}
