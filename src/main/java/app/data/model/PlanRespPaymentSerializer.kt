/*
 * Reads and writes PlanResp.Payment, a payment entry with an integer "id" and a "type" string,
 * both required. deserialize reads elements in the order the decoder reports them and tracks each
 * one with a bit in seen. After endStructure it throws unless both bits are set. serialize
 * delegates the element writes to PlanResp.Payment.write, called inside beginStructure and
 * endStructure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.data.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object PlanRespPaymentSerializer : GeneratedSerializer<PlanResp.Payment> {
  override val descriptor: SerialDescriptor =
    PluginGeneratedSerialDescriptor("com.g2.app.data.model.PlanResp.Payment", this, 2).apply {
      addElement("id", isOptional = false)
      addElement("type", isOptional = false)
    }

  override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

  override fun deserialize(decoder: Decoder): PlanResp.Payment {
    val composite = decoder.beginStructure(descriptor)
    var seen = 0
    // The nullable locals only mean "not yet read"; the seen bitmask, not null, decides whether a
    // field counts as present.
    var id: Int? = null
    var type: String? = null
    var done = false

    while (!done) {
      when (val index = composite.decodeElementIndex(descriptor)) {
        CompositeDecoder.DECODE_DONE -> done = true
        0 -> id = composite.decodeIntElement(descriptor, index).also { seen = seen or (1 shl index) }
        1 -> type = composite.decodeStringElement(descriptor, index).also { seen = seen or (1 shl index) }
        else -> throw UnknownFieldException(index)
      }
    }

    composite.endStructure(descriptor)
    // Every element is required.
    if ((seen and 3) != 3) {
      throwMissingFieldException(seen, 3, descriptor)
    }
    return PlanResp.Payment(id = id!!, type = type!!)
  }

  /**
   * Int at index 0 and String at index 1 line up with "id" and "type".
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
    Int.serializer(),
    String.serializer(),
  )

  override fun serialize(encoder: Encoder, value: PlanResp.Payment) {
    val composite = encoder.beginStructure(descriptor)
    PlanResp.Payment.write(value, composite, descriptor)
    composite.endStructure(descriptor)
  }
}
