/*
 * Converts AdBean to and from any kotlinx.serialization format by hand. The descriptor fixes the
 * eight element names and their indices. deserialize reads elements in whatever order the decoder
 * reports them and records each one in a bit mask, and serialize delegates to AdBean.write. The
 * mask and the raw values go to AdBean's nine-argument constructor, which enforces that every
 * field was present.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.data.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object AdBeanSerializer : GeneratedSerializer<AdBean> {
    /** 生成的序列化描述符 AdBean. */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.g2.app.data.model.AdBean") {
            // A kotlinx format such as JSON reads and writes the element names given here, not the
            // Gson keys, so it uses id rather than ad_id.
            element("id", Int.serializer().descriptor)
            element("title", String.serializer().descriptor)
            element("image", String.serializer().nullable.descriptor)
            element("video", String.serializer().nullable.descriptor)
            element("link", String.serializer().nullable.descriptor)
            element("limit", Int.serializer().nullable.descriptor)
            element("countdown", Int.serializer().nullable.descriptor)
            element("sort", String.serializer().descriptor)
        }

    /** 返回序列化器依赖的序列化器**/
    override fun childSerializers(): Array<KSerializer<*>> {
        // The order must mirror the descriptor: entry n is the serializer for element n, and it is
        // nullable where the property is nullable.
        return arrayOf(
        Int.serializer(),
        String.serializer(),
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        Int.serializer().nullable,
        Int.serializer().nullable,
        String.serializer())
    }

    /** 从Decoder中读取对象实例 */
    override fun deserialize(decoder: Decoder): AdBean {
        val composite = decoder.beginStructure(descriptor)
        var seen = 0
        // This is a placeholder until index 0 is read. If id never arrives, bit 0 stays clear and
        // the constructor throws before this 0 is used.
        var id = 0
        var title: String? = null
        var image: String? = null
        var video: String? = null
        var link: String? = null
        var limit: Int? = null
        var countdown: Int? = null
        var sort: String? = null
        loop@ while (true) {
            // decodeElementIndex returns the next element's index, or DECODE_DONE when the
            // structure ends. Any value outside 0 to 7 ends in UnknownFieldException.
            when (val index = composite.decodeElementIndex(descriptor)) {
                0 -> {
                    id = composite.decodeIntElement(descriptor, 0)
                    seen = seen or 0x00000001
                }
                1 -> {
                    title = composite.decodeStringElement(descriptor, 1)
                    seen = seen or 0x00000002
                }
                2 -> {
                    // The current value is passed in as the old value. The bit is set even when
                    // the element is an explicit null, so a null that is present counts as seen
                    // while an absent key does not.
                    image = composite.decodeNullableSerializableElement(descriptor, 2, String.serializer(), image)
                    seen = seen or 0x00000004
                }
                3 -> {
                    video = composite.decodeNullableSerializableElement(descriptor, 3, String.serializer(), video)
                    seen = seen or 0x00000008
                }
                4 -> {
                    link = composite.decodeNullableSerializableElement(descriptor, 4, String.serializer(), link)
                    seen = seen or 0x00000010
                }
                5 -> {
                    limit = composite.decodeNullableSerializableElement(descriptor, 5, Int.serializer(), limit)
                    seen = seen or 0x00000020
                }
                6 -> {
                    countdown = composite.decodeNullableSerializableElement(descriptor, 6, Int.serializer(), countdown)
                    seen = seen or 0x00000040
                }
                7 -> {
                    sort = composite.decodeStringElement(descriptor, 7)
                    seen = seen or 0x00000080
                }
                CompositeDecoder.DECODE_DONE -> break@loop
                else -> throw UnknownFieldException(index)
            }
        }
        // The structure is closed before the object is built, so a missing field is reported only
        // after the whole input has been consumed.
        composite.endStructure(descriptor)
        return AdBean(
            seen,
            id,
            title,
            image,
            video,
            link,
            limit,
            countdown,
            sort)
    }

    /** 将一个对象写入了编码器*/
    override fun serialize(encoder: Encoder, value: AdBean) {
        val desc: SerialDescriptor = descriptor
        val composite = encoder.beginStructure(desc)
        AdBean.write(value, composite, desc)
        composite.endStructure(desc)
    }
}
