/*
 * Converts DomainData to and from kotlinx serialization formats using three optional elements:
 * url, default and delay. deserialize collects whichever elements the decoder reports and sets bit
 * 1, 2 or 4 in flag for each one. It then hands the mask and the values to a DomainData
 * constructor that takes the mask first. serialize opens a structure, lets DomainData.writeSelf
 * emit the elements and closes it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.data.model

object DomainDataSerializer : kotlinx.serialization.internal.GeneratedSerializer<DomainData> {
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
        kotlinx.serialization.internal.PluginGeneratedSerialDescriptor(
            "com.g2.app.data.model.Domain.DATA",
            this,
            3
        ).apply {
            addElement("url", true)
            addElement("default", true)
            addElement("delay", true)
        }

    override fun typeParametersSerializers(): Array<kotlinx.serialization.KSerializer<*>> {
        return kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
    }

    /**
     * The order must match the descriptor indices, with default and delay wrapped as nullable.
     */
    override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> {
        return arrayOf(
            kotlinx.serialization.internal.StringSerializer,
            kotlinx.serialization.internal.NullableSerializer(kotlinx.serialization.internal.BooleanSerializer),
            kotlinx.serialization.internal.NullableSerializer(kotlinx.serialization.internal.IntSerializer)
        )
    }

    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): DomainData {
        return decoder.beginStructure(descriptor).run {
            var flag = 0
            var url: String
            var default: Boolean? = null
            var delay: Int? = null
            // url starts empty and default and delay start null; these are the values passed on
            // when the element is absent.
            url = ""
            var decodeSequentially = false
            while (!decodeSequentially) {
                // Elements may arrive in any order; -1 ends the loop and an unknown index throws.
                when (val i = decodeElementIndex(descriptor)) {
                    0 -> {
                        url = decodeStringElement(descriptor, 0)
                        flag = (flag or 1)
                    }

                    1 -> {
                        default = decodeNullableSerializableElement(descriptor, 1, kotlinx.serialization.internal.BooleanSerializer, default) as Boolean?
                        flag = (flag or 2)
                    }

                    2 -> {
                        delay = decodeNullableSerializableElement(descriptor, 2, kotlinx.serialization.internal.IntSerializer, delay) as Int?
                        flag = (flag or 4)
                    }

                    -1 -> decodeSequentially = true
                    else -> throw kotlinx.serialization.UnknownFieldException(i)
                }
            }
            endStructure(descriptor)
            // Example: input with url and delay only yields flag = 1 or 4 = 5, and default stays
            // null.
            DomainData(flag, url, default, delay)

        }
    }


    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: DomainData) {
        val output = encoder.beginStructure(descriptor)
        DomainData.writeSelf(value as DomainData, output, descriptor)
        output.endStructure(descriptor)
    }
}
