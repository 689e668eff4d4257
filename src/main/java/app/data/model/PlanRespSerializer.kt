/*
 * Reads and writes PlanResp around its single list element. The list serializer is the first entry
 * of PlanResp.serializers, read through .value, and deserialize and childSerializers share it.
 * deserialize sets bit 0 of seen when the element arrives and throws after endStructure if it is
 * missing, before the non-null assertion can run. serialize lets PlanResp.write emit the element
 * between beginStructure and endStructure.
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
 * Serializer for [PlanResp].
 */
@OptIn(InternalSerializationApi::class)
object PlanRespSerializer : GeneratedSerializer<PlanResp> {
  /**
   * The one required element, "data", is decoded as a list of PlanResp.Plan.
   */
  override val descriptor: SerialDescriptor =
    PluginGeneratedSerialDescriptor("com.g2.app.data.model.PlanResp", this, 1).apply {
      addElement("data", isOptional = false)
    }

  /**
   * This is empty because PlanResp takes no type parameters.
   */
  override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

  override fun deserialize(decoder: Decoder): PlanResp {
    val composite = decoder.beginStructure(descriptor)
    var seen = 0
    var data: List<PlanResp.Plan>? = null

    while (true) {
      when (val index = composite.decodeElementIndex(descriptor)) {
        CompositeDecoder.DECODE_DONE -> break
        0 -> {
          // The earlier list is passed as previousValue, so a second "data" element is decoded
          // with the first result in hand.
          data = composite.decodeSerializableElement(descriptor, index, PlanResp.serializers[0].value, data)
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
    return PlanResp(data = data!!)
  }

  /**
   * The descriptor draws element 0's descriptor from this array, so it must hold the same
   * serializer deserialize uses.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
    PlanResp.serializers[0].value,
  )

  override fun serialize(encoder: Encoder, value: PlanResp) {
    val composite = encoder.beginStructure(descriptor)
    PlanResp.write(value, composite, descriptor)
    composite.endStructure(descriptor)
  }
}
