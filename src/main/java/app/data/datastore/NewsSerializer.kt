/*
 * Writes and reads News values as a structure of eight optional elements in declaration order.
 * Non-null strings use the string primitive, nullable strings use the nullable String serializer,
 * and event uses the int primitive. serialize skips an element whose value equals its default
 * unless the format asks for defaults; deserialize fills every element it never read with that
 * same default. The defaults written here (empty string, null, -1) must match those declared on
 * News, or a skipped value would read back changed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.data.datastore

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object NewsSerializer : GeneratedSerializer<News> {
    /**
     * Each element follows one pattern: write it if the format wants defaults or the value differs
     * from the default.
     */
    override fun serialize(encoder: Encoder, value: News) {
        val compositeEncoder: CompositeEncoder =
            encoder.beginStructure(descriptor)
        if ((compositeEncoder.shouldEncodeElementDefault(
                descriptor,
                0
            )) || (value.title != "")
        ) {
            compositeEncoder.encodeStringElement(
                descriptor,
                0,
                value.title
            )
        }
        // !== null is a reference check; for null it gives the same result as != null.
        if ((compositeEncoder.shouldEncodeElementDefault(
                descriptor,
                1
            )) || (value.subtitle !== null)
        ) {
            // The nullable form lets an explicit null be written when defaults are encoded.
            compositeEncoder.encodeNullableSerializableElement(
                descriptor,
                1,
                String.serializer(),value.subtitle
            )
        }
        if ((compositeEncoder.shouldEncodeElementDefault(
                descriptor,
                2
            )) || (value.message != "")
        ) {
            compositeEncoder.encodeStringElement(
                descriptor,
                2,
                value.message
            )
        }
        if ((compositeEncoder.shouldEncodeElementDefault(
                descriptor,
                3
            )) || (value.image !== null)
        ) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor,
                3,
                String.serializer(),value.image
            )
        }

        if ((compositeEncoder.shouldEncodeElementDefault(
                descriptor,
                4
            )) || (value.posButton != "")
        ) {
            compositeEncoder.encodeStringElement(
                descriptor,
                4,
                value.posButton
            )
        }

        if ((compositeEncoder.shouldEncodeElementDefault(
                descriptor,
                5
            )) || (value.negButton !== null)
        ) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor,
                5,
                String.serializer(),value.negButton
            )
        }

        // Example: event = -1 with defaults off is skipped; deserialize then evaluates event ?: -1
        // and gets -1 back.
        if ((compositeEncoder.shouldEncodeElementDefault(
                descriptor,
                6
            )) || (value.event != -1)
        ) {
            compositeEncoder.encodeIntElement(
                descriptor,
                6,
                value.event
            )
        }
        if ((compositeEncoder.shouldEncodeElementDefault(
                descriptor,
                7
            )) || (value.extend != null)
        ) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor,
                7,
                String.serializer(),value.extend
            )
        }
        compositeEncoder.endStructure(descriptor)
    }

    /**
     * Element names and order define the indices used in serialize, deserialize and
     * childSerializers; true marks each one optional.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "com.g2.app.data.datastore.News",
            NewsSerializer,
            8
        ).apply {
            addElement("title", true)
            addElement("subtitle", true)
            addElement("message", true)
            addElement("image", true)
            addElement("posButton",true)
            addElement("negButton",true)
            addElement("event", true)
            addElement("extend", true)
        }

    /**
     * News has no type parameters, so the array is empty.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }

    /**
     * String and Int variables use null to mean "not read". The nullable elements are Any? because
     * null is also a valid decoded value, so an absent element and an explicit null both end as
     * null, which is also their default.
     */
    override fun deserialize(decoder: Decoder): News {
        var title: String? = null
        var subtitle: Any? = null
        var message: String? = null
        var image: Any? = null
        var posButton: String? = null
        var negButton: Any? = null
        var event: Int? = null
        var extend: Any? = null
        val compositeDecoder = decoder.beginStructure(descriptor)
        var reading = true
        while (reading) {
            // -1 ends the loop; an index outside 0 to 7 throws UnknownFieldException. An element
            // that repeats keeps its last value.
            when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                -1 -> reading = false
                0 -> {
                    title = compositeDecoder.decodeStringElement(descriptor, 0)
                }
                // The current value is passed back as the previous one in case this element
                // appears again.
                1 -> {
                    subtitle =
                        compositeDecoder.decodeNullableSerializableElement(
                            descriptor,
                            1,
                            String.serializer(),
                            subtitle
                        )
                }
                2 -> {
                    message = compositeDecoder.decodeStringElement(descriptor, 2)
                }
                3 -> {
                    image =
                        compositeDecoder.decodeNullableSerializableElement(
                            descriptor,
                            3,
                            String.serializer(),
                            image
                        )
                }
                4 ->{
                    posButton = compositeDecoder.decodeStringElement(descriptor, 4)
                }
                5 ->{
                    negButton =
                        compositeDecoder.decodeNullableSerializableElement(
                            descriptor,
                            5,
                            String.serializer(),
                            negButton
                        )
                }
                6 ->{
                    // Reading the int as a primitive makes event an Int? only so that null can
                    // mean "not read".
                    event = compositeDecoder.decodeIntElement(descriptor,6)
                }
                7 ->{
                    extend =
                        compositeDecoder.decodeNullableSerializableElement(
                            descriptor,
                            7,
                            String.serializer(),
                            extend
                        )
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // endStructure runs only after -1 has been seen, closing the structure opened above.
        compositeDecoder.endStructure(descriptor)
        // Fields missing from the input fall back to their defaults
        return News(
            title ?: "",
            subtitle as String?,
            message ?: "",
            image as String?,
            posButton ?: "",
            negButton as String?,
            event ?: -1,
            extend as String?

        )

    }

    /**
     * Order follows element indices 0 to 7: strings at 0, 2 and 4, nullable strings at 1, 3, 5 and
     * 7, and the int at 6.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer(), String.serializer().nullable,String.serializer(),String.serializer().nullable,String.serializer(),String.serializer().nullable, Int.serializer(),String.serializer().nullable)
    }


}
