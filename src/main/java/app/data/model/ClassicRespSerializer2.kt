/*
 * Reads and writes ClassicResp.Success as a structure with one required element, "data", whose
 * content goes through ClassicDataSerializer. The suppression lets the file use
 * kotlinx.serialization's internal GeneratedSerializer and PluginGeneratedSerialDescriptor.
 * Decoding collects the element and a bit mask, then hands both to the Success constructor.
 * Encoding delegates to Success.write between beginStructure and endStructure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.data.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * The serialization class for [ClassicResp.Success].
 */
object ClassicRespSerializer2 : GeneratedSerializer<ClassicResp.Success> {
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor(
          "com.g2.app.data.model.ClassicResp.Success", this, 1).apply {
        addElement("data", false)
      }

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
      ClassicDataSerializer)

  override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

  override fun deserialize(decoder: Decoder): ClassicResp.Success {
    val descriptor = descriptor
    var local0: ClassicResp.Data? = null
    var local1: Int = 0
    val inp = decoder.beginStructure(descriptor)
    var flag: Boolean = true
    var idx: Int = 0
    loop@while(flag) {
      idx = inp.decodeElementIndex(descriptor)
      when(idx) {
        CompositeDecoder.DECODE_DONE -> flag = false
        0 -> {
          // local0 is passed back as the previous value, for the decoder to use if "data" occurs
          // more than once.
          local0 = inp.decodeSerializableElement(descriptor, 0, ClassicDataSerializer, local0)
          local1 = local1 or 1
        }
        else -> throw UnknownFieldException(idx)
      }
    }
    inp.endStructure(descriptor)
    // local1 is 1 when "data" was read and 0 otherwise; the constructor receives it ahead of the
    // nullable data value.
    return ClassicResp.Success(local1, local0)
  }

  override fun serialize(encoder: Encoder, `value`: ClassicResp.Success) {
    val descriptor = descriptor
    val output = encoder.beginStructure(descriptor)
    ClassicResp.Success.write(
        self = value,
        output = output,
        serialDesc = descriptor,
    )
    output.endStructure(descriptor)
  }
}
