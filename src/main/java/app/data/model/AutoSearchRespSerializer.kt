/*
 * Reads and writes AutoSearchResp, whose single required element "success" is handled by
 * AutoSearchRespSuccessSerializer. Decoding runs from AutoSearchResp to Success and then to
 * Success's data list. deserialize takes element indices from the decoder, records each decoded
 * index as a bit in seen, and throws after endStructure if bit 0 is still clear. serialize hands
 * the element writes to AutoSearchResp.write, called between beginStructure and endStructure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.data.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Serializer for [AutoSearchResp].
 */
@OptIn(InternalSerializationApi::class)
object AutoSearchRespSerializer : GeneratedSerializer<AutoSearchResp> {
  override val descriptor: SerialDescriptor =
    PluginGeneratedSerialDescriptor("com.g2.app.data.model.AutoSearchResp", this, 1).apply {
      addElement("success", isOptional = false)
    }

  override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

  override fun deserialize(decoder: Decoder): AutoSearchResp {
    val composite = decoder.beginStructure(descriptor)
    // Holds one bit per descriptor index, so bit 0 set means "success" was decoded.
    var seen = 0
    var success: AutoSearchResp.Success? = null

    while (true) {
      when (val index = composite.decodeElementIndex(descriptor)) {
        CompositeDecoder.DECODE_DONE -> break
        0 -> {
          // The value decoded so far is passed as previousValue, so a repeated "success" element
          // is decoded with the earlier result in hand.
          success = composite.decodeSerializableElement(descriptor, index, AutoSearchRespSuccessSerializer, success)
          seen = seen or (1 shl index)
        }
        else -> throw UnknownFieldException(index)
      }
    }

    composite.endStructure(descriptor)
    // Every element is required.
    if ((seen and 1) != 1) {
      throwMissingFieldException(seen, 1, descriptor)
    }
    // The assertion holds here because bit 0 is set only right after success is assigned, and the
    // check above throws otherwise.
    return AutoSearchResp(success = success!!)
  }

  /**
   * The descriptor takes element 0's descriptor from this array, so it must hold the same
   * serializer deserialize uses for "success".
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
    AutoSearchRespSuccessSerializer,
  )

  override fun serialize(encoder: Encoder, value: AutoSearchResp) {
    val composite = encoder.beginStructure(descriptor)
    AutoSearchResp.write(value, composite, descriptor)
    composite.endStructure(descriptor)
  }
}
