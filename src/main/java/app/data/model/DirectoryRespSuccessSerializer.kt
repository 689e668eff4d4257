/*
 * Converts DirectoryResp.Success to and from a one-element structure whose only element, "data" at
 * index 0, holds the list of Directory entries. The descriptor, childSerializers and both
 * directions take their list serializer from Success.childSerializers[0]. deserialize reads
 * indices until DECODE_DONE, records each in a bitmask and rejects input that lacks "data".
 * serialize opens the structure and leaves the element to Success.write.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.data.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.UnknownFieldException

@OptIn(InternalSerializationApi::class)
public object DirectoryRespSuccessSerializer : GeneratedSerializer<DirectoryResp.Success> {
  public override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.g2.app.data.model.DirectoryResp.Success") {
    element("data", DirectoryResp.Success.childSerializers[0].value.descriptor)
  }

  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
	DirectoryResp.Success.childSerializers[0].value,
  )

  public override fun deserialize(decoder: Decoder): DirectoryResp.Success {
    val struc = decoder.beginStructure(descriptor)
    val childSerializers = DirectoryResp.Success.childSerializers
	var seen = 0
    var data: List<DirectoryResp.Directory>? = null

    loop@do {
      when(val idx = struc.decodeElementIndex(descriptor)) {
        CompositeDecoder.DECODE_DONE -> break@loop
        0 -> {
          data = struc.decodeSerializableElement(descriptor, 0, childSerializers[0].value, data)
          // Index 0 sets bit 0; a repeated "data" key only sets the same bit again.
          seen = seen or (0b1 shl idx)
        }
        else -> throw UnknownFieldException(idx)
      }
    } while(true)
    struc.endStructure(descriptor)
    // the element is required
    if (0b1 != (seen and 0b1)) throwMissingFieldException(seen, 0b1, descriptor)
    // data!! cannot fail here, because bit 0 is set only after decodeSerializableElement has
    // returned a non-null list.
    val r = DirectoryResp.Success(data = data!!)
    return r
  }

  public override fun serialize(encoder: Encoder, `value`: DirectoryResp.Success) {
    val struc = encoder.beginStructure(descriptor)
    DirectoryResp.Success.write(value, struc, descriptor)
    struc.endStructure(descriptor)
  }
}
