/*
 * Serializes the generic SummaryResp with a caller-supplied serializer for T. The single "success"
 * element is read and written through a SummaryBody serializer built from that T serializer.
 * Reading records whether success was seen in bit 0 and passes the mask to a SummaryResp
 * constructor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.data.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
class SummaryRespSerializer<T>(
  val typeSerial0: kotlinx.serialization.KSerializer<T>
) : kotlinx.serialization.internal.GeneratedSerializer<SummaryResp<T>> {
  override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = PluginGeneratedSerialDescriptor("com.g2.app.data.model.SummaryResp", this@SummaryRespSerializer, 1).apply {
    addElement("success", false)
  }
  /**
   * This returns the T serializer given when this instance was created.
   */
  override fun typeParametersSerializers(): Array<KSerializer<*>> = arrayOf(typeSerial0)
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(SummaryResp.SummaryBody.serializer(typeSerial0))
  override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): SummaryResp<T> {
    val structured = decoder.beginStructure(descriptor)
    var bits: Int = 0
    var success: SummaryResp.SummaryBody<T>? = null
    struct@ while(true) {
      val result = structured.decodeElementIndex(descriptor)
      when (result) {
        kotlinx.serialization.encoding.CompositeDecoder.DECODE_DONE -> {
          break@struct
        }
        0 -> {
          // This builds the SummaryBody serializer from typeSerial0 in the same way
          // childSerializers does, so reading and the declared child agree.
          success = structured.decodeSerializableElement(descriptor, 0, SummaryResp.SummaryBody.serializer(typeSerial0), success)
          bits = bits or 1
        }
        else -> throw UnknownFieldException(result)
      }
    }
    structured.endStructure(descriptor)
    // bits is either 0 or 1. When "success" never appears, the mask is 0 and success is null.
    return SummaryResp(bits, success)
  }
  override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: SummaryResp<T>) {
    val structured = encoder.beginStructure(descriptor)
    // typeSerial0 is passed on so writeSelf can encode the T-typed content of the body.
    SummaryResp.writeSelf(value, structured, descriptor, typeSerial0)
    structured.endStructure(descriptor)
  }
}
