/*
 * Maps TagResp to and from a structure with one required element, "success", which is decoded and
 * encoded through TagRespSuccessSerializer. deserialize runs its loop inside run on the composite
 * decoder, then passes a presence flag and the decoded value to TagResp's constructor. serialize
 * hands the composite encoder to TagResp.write.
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

/** Serializer for [TagResp]. */
object TagRespSerializer : GeneratedSerializer<TagResp> {
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
      "com.g2.app.data.model.TagResp",
      this,
      1
  ).apply { addElement("success", false) }

  override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

  override fun deserialize(decoder: Decoder): TagResp {
    val descriptor = descriptor
    var local0: TagResp.Success? = null
    var local1: Int = 0
    decoder.beginStructure(descriptor).run {
      var flag: Boolean = true
      var idx: Int = 0
      loop@
        while (flag) {
          idx = decodeElementIndex(descriptor)
          when (idx) {
            CompositeDecoder.DECODE_DONE -> flag = false
            0 -> {
              local0 =
                  decodeSerializableElement(descriptor, 0, TagRespSuccessSerializer, local0)
              // Plain assignment gives the same mask as OR-ing in bit 0, since index 0 is the only
              // element.
              local1 = 1
            }

            else -> throw UnknownFieldException(idx)
          }
        }
      endStructure(descriptor)
    }
    // local1 is 0 when "success" was absent, and the constructor receives that flag along with the
    // possibly null value.
    return TagResp(local1, local0)
  }

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(TagRespSuccessSerializer)

  override fun serialize(encoder: Encoder, `value`: TagResp) {
    val descriptor = descriptor
    encoder.beginStructure(descriptor).run {
      // Here this is the composite encoder returned by beginStructure, and it is closed with
      // endStructure right after writing.
      TagResp.write(self = value, output = this, serialDesc = descriptor)
      endStructure(descriptor)
    }
  }
}
