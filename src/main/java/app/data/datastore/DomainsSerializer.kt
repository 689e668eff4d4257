/*
 * Writes and reads Domains values as a structure of four optional elements, using the same
 * per-element serializers that Domains names. serialize writes an element only when the format
 * asks for defaults or the value differs from a newly built default instance. deserialize reads
 * elements in whatever order the input gives, keeps the last value seen for each, and builds
 * Domains with a fresh default for every element never read. descriptor, childSerializers and both
 * methods must agree on the same index order: 0 dataDomain, 1 comicDomain, 2 imageDomain, 3
 * streamDomain.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.data.datastore

import app.data.model.ComicDomain
import app.data.model.ComicDomainSerializer
import app.data.model.DomainDataSerializer
import app.data.model.ImageDomain
import app.data.model.ImageDomainSerializer
import app.data.model.DomainData as ResourceConfig
import app.data.model.StreamDomainSerializer
import app.data.model.StreamInfo
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object DomainsSerializer : GeneratedSerializer<Domains> {
    /**
     * beginStructure and endStructure bracket all element writes; every encode call in between
     * uses the same descriptor.
     */
    override fun serialize(encoder: Encoder, value: Domains) {
        val compositeEncoder =
            encoder.beginStructure(descriptor)
        // Example: with defaults not encoded and dataDomain equal to ResourceConfig(), element 0
        // is skipped; decoding then rebuilds ResourceConfig() from the fallback in deserialize, so
        // the value survives the round trip.
        if ((compositeEncoder.shouldEncodeElementDefault(
                descriptor,
                0
            )) || (value.dataDomain != ResourceConfig())
        ) {
            compositeEncoder.encodeSerializableElement(
                descriptor,
                0,
                DomainDataSerializer,
                value.dataDomain
            )
        }
        // The comparison builds a new ComicDomain() on each call and relies on its equals.
        if ((compositeEncoder.shouldEncodeElementDefault(
                descriptor,
                1
            )) || (value.comicDomain != ComicDomain())
        ) {
            compositeEncoder.encodeSerializableElement(
                descriptor,
                1,
                ComicDomainSerializer,
                value.comicDomain
            )
        }
        if ((compositeEncoder.shouldEncodeElementDefault(
                descriptor,
                2
            )) || (value.imageDomain != ImageDomain())
        ) {
            compositeEncoder.encodeSerializableElement(
                descriptor,
                2,
                ImageDomainSerializer,
                value.imageDomain
            )
        }
        // Same rule for element 3; the fallback in deserialize must build the same default for
        // skipped elements to read back unchanged.
        if ((compositeEncoder.shouldEncodeElementDefault(
                descriptor,
                3
            )) || (value.streamDomain != StreamInfo())
        ) {
            compositeEncoder.encodeSerializableElement(
                descriptor,
                3,
                StreamDomainSerializer,
                value.streamDomain
            )
        }
        compositeEncoder.endStructure(descriptor)
    }

    /**
     * The serial name is the literal string given; the element count 4 must equal the number of
     * addElement calls, and true marks each element optional so input may omit it.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "com.g2.app.data.datastore.Domains",
            this,
            4
        ).apply {
            addElement("dataDomain",true)
            addElement("comicDomain",true)
            addElement("imageDomain", true)
            addElement("streamDomain", true)
        }

    /**
     * Domains has no type parameters, so there are no parameter serializers to supply.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }

    /**
     * The variables are Any? and start null, meaning "not read"; each is passed back as the
     * previous value if its element appears again.
     */
    override fun deserialize(decoder: Decoder): Domains {
        var dataDomain: Any? = null
        var comicDomain: Any? = null
        var imageDomain: Any? = null
        var streamDomain: Any? = null
        val compositeDecoder = decoder.beginStructure(descriptor)
        var reading = true
        while (reading) {
            // -1 is the decoder's signal that the structure has no more elements; any index other
            // than 0 to 3 throws UnknownFieldException.
            when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                -1 -> reading = false
                0 -> {
                    dataDomain = compositeDecoder.decodeSerializableElement(
                        descriptor,
                        0,
                        DomainDataSerializer,
                        dataDomain
                    )
                }
                1 -> {
                    comicDomain = compositeDecoder.decodeSerializableElement(
                        descriptor,
                        1,
                        ComicDomainSerializer,
                        comicDomain
                    )
                }
                2 -> {
                    imageDomain = compositeDecoder.decodeSerializableElement(
                        descriptor,
                        2,
                        ImageDomainSerializer,
                        imageDomain
                    )
                }
                3 -> {
                    streamDomain = compositeDecoder.decodeSerializableElement(
                        descriptor,
                        3,
                        StreamDomainSerializer,
                        streamDomain
                    )
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // endStructure is called only after the loop has seen -1, which closes the structure
        // opened above.
        compositeDecoder.endStructure(descriptor)
        // Fields missing from the input fall back to their defaults
        return Domains(
            dataDomain as ResourceConfig? ?: ResourceConfig(),
            comicDomain as ComicDomain? ?: ComicDomain(),
            imageDomain as ImageDomain? ?: ImageDomain(),
            streamDomain as StreamInfo? ?: StreamInfo()
        )
    }

    /**
     * Array order follows element indices 0 to 3 and must stay in step with descriptor.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            DomainDataSerializer,
            ComicDomainSerializer,
            ImageDomainSerializer,
            StreamDomainSerializer
        )
    }
}
