/*
 * Writes and reads Token values as a structure with a single optional string element, token. On
 * write the element is skipped when it is empty and the format does not ask for defaults; on read
 * an absent element becomes the empty string, so both directions share the same default.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.data.datastore

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object TokenSerializer : GeneratedSerializer<Token> {
    /**
     * Example: Token("") with defaults off produces an empty structure, and deserialize turns that
     * back into Token("").
     */
    override fun serialize(encoder: Encoder, value: Token) {
        val compositeEncoder: CompositeEncoder =
            encoder.beginStructure(descriptor)
        if ((compositeEncoder.shouldEncodeElementDefault(
                descriptor,
                0
            )) || (value.token !=  "")
        ) {
            compositeEncoder.encodeStringElement(
                descriptor,
                0,
                value.token
            )
        }
        compositeEncoder.endStructure(descriptor)
    }

    /**
     * One element, marked optional by true, so input may omit it.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "com.g2.app.data.datastore.Token",
            this,
            1
        ).apply {
            addElement("token",true)
        }

    /**
     * Token has no type parameters, so the array is empty.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }

    override fun deserialize(decoder: Decoder): Token {
        val compositeDecoder:CompositeDecoder = decoder.beginStructure(descriptor)
        var reading:Boolean = true
        // Stays null unless element 0 is read, which is how deserialize tells an absent token
        // apart.
        var nullableToken:String? = null
        while (reading){
            // -1 ends the loop; any index other than 0 throws UnknownFieldException, and a
            // repeated 0 keeps its last value.
            when(val index:Int = compositeDecoder.decodeElementIndex(descriptor)){
                -1-> reading = false
                0->{
                    nullableToken = compositeDecoder.decodeStringElement(descriptor,
                        0
                    )
                }
                else ->{
                    throw UnknownFieldException(index)
                }

            }
        }
        compositeDecoder.endStructure(descriptor)
        // A token that was never read falls back to "", matching Token's declared default.
        return Token(
            nullableToken ?: ""
        )
    }

    /**
     * A single entry for element 0, matching the descriptor.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer())
    }
}
