/*
 * Reads and writes FavoriteRemoveResp through kotlinx.serialization as a single element, success,
 * whose value FavoriteRemoveRespSuccessSerializer handles. Decoding records whether success
 * appeared and passes that, as bit 1 of a mask, together with the value, to FavoriteRemoveResp's
 * two-argument constructor. Encoding calls FavoriteRemoveResp.write between beginStructure and
 * endStructure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.data.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object FavoriteRemoveRespSerializer : GeneratedSerializer<FavoriteRemoveResp> {
    /** 生成的序列化描述符 FavoriteRemoveResp. */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.g2.app.data.model.FavoriteRemoveResp") {
            // The nested descriptor is embedded, so the shape of this element comes from the
            // Success serializer.
            element("success", FavoriteRemoveRespSuccessSerializer.descriptor)
        }

    /** 返回序列化器依赖的序列化器**/
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(FavoriteRemoveRespSuccessSerializer)

    /** 从Decoder中读取对象实例 */
    override fun deserialize(decoder: Decoder): FavoriteRemoveResp {
        val composite = decoder.beginStructure(descriptor)
        var hasSuccess = false
        var success: FavoriteRemoveResp.Success? = null
        loop@ while (true) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                0 -> {
                    // A repeated success key is decoded again, with the earlier value passed as
                    // the old one, and the flag stays true either way.
                    success = composite.decodeSerializableElement(descriptor, 0, FavoriteRemoveRespSuccessSerializer, success)
                    hasSuccess = true
                }
                CompositeDecoder.DECODE_DONE -> break@loop
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // An absent success gives mask 0 and a null value. A present one gives mask 1, the only
        // bit this descriptor defines.
        return FavoriteRemoveResp(
            if (hasSuccess) 0x00000001 else 0,
            success)
    }

    /** 将一个对象写入了编码器*/
    override fun serialize(encoder: Encoder, value: FavoriteRemoveResp) {
        val desc: SerialDescriptor = descriptor
        val composite = encoder.beginStructure(desc)
        FavoriteRemoveResp.write(value, composite, desc)
        composite.endStructure(desc)
    }
}
