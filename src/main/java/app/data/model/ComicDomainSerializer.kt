/*
 * Converts ComicDomain to and from kotlinx serialization formats as seven optional elements.
 * deserialize reads elements in whatever order the decoder reports them and records each seen
 * index as a bit in flag. It then passes that mask to ComicDomain's bitmask constructor, so absent
 * fields fall back to their defaults. serialize opens one structure and lets ComicDomain.write
 * emit the elements. The descriptor order, childSerializers, the bit values and the indices in
 * write must all agree.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.data.model

object ComicDomainSerializer : kotlinx.serialization.internal.GeneratedSerializer<ComicDomain> {
    /**
     * Index 1 is named host although it fills tsUrl, so serialized forms use host where Gson uses
     * tsurl; the true flag marks every element optional, so input may omit any of them.
     */
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.g2.app.data.model.Domain.COMIC", this, 7).apply {
        addElement("url", true)
        addElement("host", true)
        addElement("chain", true)
        addElement("name", true)
        addElement("encrypt", true)
        addElement("default", true)
        addElement("delay", true)
    }

    override fun typeParametersSerializers(): Array<kotlinx.serialization.KSerializer<*>> {
        return kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
    }

    /**
     * The order mirrors the descriptor: four strings, a plain Boolean for encrypt, then nullable
     * wrappers for default and delay.
     */
    override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> {
        val booleanSerializer = kotlinx.serialization.internal.BooleanSerializer
        return arrayOf(
            kotlinx.serialization.internal.StringSerializer,
            kotlinx.serialization.internal.StringSerializer,
            kotlinx.serialization.internal.StringSerializer,
            kotlinx.serialization.internal.StringSerializer,
            booleanSerializer,
            kotlinx.serialization.internal.NullableSerializer(booleanSerializer),
            kotlinx.serialization.internal.NullableSerializer(kotlinx.serialization.internal.IntSerializer)
        )
    }

    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): ComicDomain {
        return decoder.beginStructure(descriptor).run {
            var flag: Int
            var url: String
            var host: String
            var chain: String
            var name: String
            // encrypt starts as false, but if bit 16 is never set the constructor ignores this
            // value and substitutes true.
            var encrypt = false
            var default: Boolean? = null
            var delay: Int? = null
            var decodeSequentially = false
            url = ""
            host = ""
            chain = ""
            name = ""
            flag = 0
            // decodeElementIndex returns -1 once the structure has no more elements, which ends
            // the loop.
            while (!decodeSequentially) {
                // An index outside 0 to 6 raises UnknownFieldException instead of being skipped.
                when (val i = decodeElementIndex(descriptor)) {
                    0 -> {
                        url = decodeStringElement(descriptor, 0)
                        flag = (flag or 1)
                    }

                    1 -> {
                        host = decodeStringElement(descriptor, 1)
                        flag = (flag or 2)
                    }

                    2 -> {
                        chain = decodeStringElement(descriptor, 2)
                        flag = (flag or 4)
                    }

                    3 -> {
                        name = decodeStringElement(descriptor, 3)
                        flag = (flag or 8)
                    }

                    4 -> {
                        encrypt = decodeBooleanElement(descriptor, 4)
                        flag = (flag or 16)
                    }

                    5 -> {
                        default = decodeNullableSerializableElement(descriptor, 5, kotlinx.serialization.internal.BooleanSerializer, default) as Boolean?
                        flag = (flag or 32)
                    }

                    6 -> {
                        delay = decodeNullableSerializableElement(descriptor, 6, kotlinx.serialization.internal.IntSerializer, delay) as Int?
                        flag = (flag or 64)
                    }

                    -1 -> decodeSequentially = true
                    else -> throw kotlinx.serialization.UnknownFieldException(i)
                }
            }
            endStructure(descriptor)
            // Example: input holding only url and encrypt=false gives flag = 1 or 16 = 17, so
            // those two values are kept and the rest reset to defaults.
            ComicDomain(flag, url, host, chain, name, encrypt, default, delay)
        }
    }

    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: ComicDomain) {
        val self = value as ComicDomain
        val output = encoder.beginStructure(descriptor)
        // write skips elements equal to their defaults unless the encoder asks for them.
        ComicDomain.write(self, output, descriptor)
        output.endStructure(descriptor)
    }
}
