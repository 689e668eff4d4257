/*
 * Reads and writes AutoSearchResp.Success, whose one required element "data" is a list of
 * AutoSearchResp.Success.Data items. The list serializer is the first entry of
 * AutoSearchResp.Success.serializers, read through .value. deserialize and childSerializers both
 * use it, so decoding and the element's descriptor agree. deserialize collects the element and
 * checks bit 0 of seen after endStructure. serialize calls AutoSearchResp.Success.write between
 * beginStructure and endStructure.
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

@OptIn(InternalSerializationApi::class)
object AutoSearchRespSuccessSerializer : GeneratedSerializer<AutoSearchResp.Success> {
  override val descriptor: SerialDescriptor =
    PluginGeneratedSerialDescriptor("com.g2.app.data.model.AutoSearchResp.Success", this, 1).apply {
      addElement("data", isOptional = false)
    }

  override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

  override fun deserialize(decoder: Decoder): AutoSearchResp.Success {
    val composite = decoder.beginStructure(descriptor)
    var seen = 0
    var data: List<AutoSearchResp.Success.Data>? = null

    while (true) {
      when (val index = composite.decodeElementIndex(descriptor)) {
        CompositeDecoder.DECODE_DONE -> break
        0 -> {
          // Passing data as previousValue hands a repeated "data" element the list decoded before
          // it.
          data = composite.decodeSerializableElement(descriptor, index, AutoSearchResp.Success.serializers[0].value, data)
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
    // data cannot be null here, since the mask check above throws whenever "data" never arrived.
    return AutoSearchResp.Success(data = data!!)
  }

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
    AutoSearchResp.Success.serializers[0].value,
  )

  /**
   * beginStructure and endStructure bracket the write, so the format opens and closes the object
   * around element 0.
   */
  override fun serialize(encoder: Encoder, value: AutoSearchResp.Success) {
    val composite = encoder.beginStructure(descriptor)
    AutoSearchResp.Success.write(value, composite, descriptor)
    composite.endStructure(descriptor)
  }
}
