/*
 * Reads and writes FavoriteRemoveResp.Success as a structure with one Int element named data.
 * Decoding loops over the element indices, keeps the last data value and a presence mask, and
 * passes both to Success's two-argument constructor. Encoding delegates to Success.writeSelf.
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
object FavoriteRemoveRespSuccessSerializer : GeneratedSerializer<FavoriteRemoveResp.Success> {
    /** 生成的序列化描述符 FavoriteRemoveResp.Success. */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.g2.app.data.model.FavoriteRemoveResp.Success") {
            element("data", Int.serializer().descriptor)
        }

    /** 返回序列化器依赖的序列化器**/
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(Int.serializer())
    }

    /** 从Decoder中读取对象实例 */
    override fun deserialize(decoder: Decoder): FavoriteRemoveResp.Success {
        val composite = decoder.beginStructure(descriptor)
        var seen = 0
        // The 0 is only a placeholder. When data is missing, the mask passed on is 0, so a real 0
        // and a missing key reach the constructor with different masks.
        var data = 0
        loop@ while (true) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                0 -> {
                    data = composite.decodeIntElement(descriptor, 0)
                    // Plain assignment is enough instead of or-ing, because 1 is the only bit. A
                    // duplicate data key just overwrites the value.
                    seen = 0x00000001
                }
                CompositeDecoder.DECODE_DONE -> break@loop
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        return FavoriteRemoveResp.Success(
            seen,
            data)
    }

    /** 将一个对象写入了编码器*/
    override fun serialize(encoder: Encoder, value: FavoriteRemoveResp.Success) {
        val desc: SerialDescriptor = descriptor
        val composite = encoder.beginStructure(desc)
        // Here the companion-side entry is writeSelf, not write as on the other model classes.
        FavoriteRemoveResp.Success.writeSelf(value, composite, desc)
        composite.endStructure(desc)
    }
}
