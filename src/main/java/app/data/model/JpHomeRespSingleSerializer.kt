/*
 * Converts JpHomeResp.JpHomeRespSingle to and from a three-element structure: lastPage (0) and
 * total (1) as Int, and data (2) as a list of HomeResp.Data, whose serializer comes from
 * JpHomeRespSingle.childSerializers[2]. deserialize loops over indices until DECODE_DONE, marks
 * each in a bitmask, requires all three bits and passes that bitmask to the constructor as seen1.
 * serialize leaves the element writing to JpHomeRespSingle.writeSelf, between beginStructure and
 * endStructure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.data.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.UnknownFieldException

@OptIn(InternalSerializationApi::class)
public object JpHomeRespSingleSerializer : GeneratedSerializer<JpHomeResp.JpHomeRespSingle> {
  public override val descriptor: SerialDescriptor =
      buildClassSerialDescriptor("com.g2.app.data.model.JpHomeResp.Single") {
    element("lastPage", Int.serializer().descriptor)
    element("total", Int.serializer().descriptor)
    // The !! on slot 2 runs when this object is first initialised, so a null slot would throw
    // NullPointerException at that point.
    element("data", JpHomeResp.JpHomeRespSingle.childSerializers[2]!!.value.descriptor)
  }

  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
	Int.serializer(),
	Int.serializer(),
	JpHomeResp.JpHomeRespSingle.childSerializers[2]!!.value,
  )

  public override fun deserialize(decoder: Decoder): JpHomeResp.JpHomeRespSingle {
    val struc = decoder.beginStructure(descriptor)
    val childSerializers = JpHomeResp.JpHomeRespSingle.childSerializers
	var seen = 0
    // The zeros are placeholders only; the bitmask check below throws before a value that was
    // never decoded can reach the constructor.
    var lastPage: Int = 0
    var total: Int = 0
    var data: List<HomeResp.Data>? = null

    loop@while (true) {
      when(val idx = struc.decodeElementIndex(descriptor)) {
        CompositeDecoder.DECODE_DONE -> break@loop
        0 -> {
          lastPage = struc.decodeIntElement(descriptor, 0)
          seen = seen or (0b1 shl idx)
        }
        1 -> {
          total = struc.decodeIntElement(descriptor, 1)
          seen = seen or (0b1 shl idx)
        }
        2 -> {
          // The cast only fixes the static type. Generic arguments are erased at runtime, so the
          // list's element type is not checked here.
          data = struc.decodeSerializableElement(descriptor, 2, childSerializers[2]!!.value as kotlinx.serialization.KSerializer<List<HomeResp.Data>>, data)
          seen = seen or (0b1 shl idx)
        }
        else -> throw UnknownFieldException(idx)
      }
    }
    // The structure is closed before validation. Example: if only lastPage and data arrived, seen
    // is 0b101, which differs from 0b111, so the missing total (bit 1) is reported.
    struc.endStructure(descriptor)
    // all three elements are required
    if (0b111 != (seen and 0b111)) throwMissingFieldException(seen, 0b111, descriptor)
    // The seen check proved data was decoded, so the constructor's own check passes.
    val r = JpHomeResp.JpHomeRespSingle(data = data, seen1 = seen, lastPage = lastPage, total = total)
    return r
  }

  public override fun serialize(encoder: Encoder, `value`: JpHomeResp.JpHomeRespSingle) {
    val struc = encoder.beginStructure(descriptor)
    JpHomeResp.JpHomeRespSingle.writeSelf(value, struc, descriptor)
    struc.endStructure(descriptor)
  }
}
