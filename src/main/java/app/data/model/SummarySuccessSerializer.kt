/*
 * Serializes SummaryBody<T> for a given element serializer, as a structure with one required
 * element "data" encoded as a list of T. Decoding records in a mask whether "data" arrived and
 * passes that mask to SummaryBody's checking constructor. Encoding defers to
 * SummaryBody.writeSelf.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.data.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/** Serializer for [SummaryResp.SummaryBody]. */
class SummarySuccessSerializer<T>(
  val typeSerial0: KSerializer<T>
) : GeneratedSerializer<SummaryResp.SummaryBody<T>> {
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("com.g2.app.data.model.SummaryResp.Success", this, 1).apply {
        addElement("data", false)
      }

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
      ListSerializer(typeSerial0))

  /**
   * Reports typeSerial0 as this serializer's type argument, unlike the non-generic serializers
   * here, which return an empty array.
   */
  override fun typeParametersSerializers(): Array<KSerializer<*>> = arrayOf(typeSerial0)

  override fun deserialize(decoder: Decoder): SummaryResp.SummaryBody<T> {
    val descriptor = descriptor
    var local0: List<T>? = null
    var local1: Int = 0
    val inp = decoder.beginStructure(descriptor)
    var flag: Boolean = true
    var idx: Int = 0
    loop@while(flag) {
      idx = inp.decodeElementIndex(descriptor)
      when(idx) {
        CompositeDecoder.DECODE_DONE -> flag = false
        0 -> {
          // A new ListSerializer around typeSerial0 is built for the decode, matching the one
          // childSerializers reports.
          local0 = inp.decodeSerializableElement(descriptor, 0,
              ListSerializer(typeSerial0), local0)
          local1 = local1 or 1
        }
        else -> throw UnknownFieldException(idx)
      }
    }
    inp.endStructure(descriptor)
    // If "data" never appeared, local1 stays 0 and the constructor throws a missing-field
    // exception instead of building a body with null data.
    return SummaryResp.SummaryBody(local1, local0)
  }

  override fun serialize(encoder: Encoder, `value`: SummaryResp.SummaryBody<T>) {
    val descriptor = descriptor
    val output = encoder.beginStructure(descriptor)
    SummaryResp.SummaryBody.writeSelf(value, output, descriptor, typeSerial0)
    output.endStructure(descriptor)
  }
}
