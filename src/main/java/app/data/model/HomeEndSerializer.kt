/*
 * Maps HomeResp.End to and from a three-element structure: lastPage and total as Ints, and data as
 * a list whose serializer comes from HomeResp.End's lazy child serializers. deserialize records
 * each read index in a bit mask and builds the object from the mask and the values. serialize
 * delegates to HomeResp.End.write.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.data.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * The main serialization class for the [HomeResp]'s end section.
 */
object HomeEndSerializer : GeneratedSerializer<HomeResp.End> {
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor(
          "com.g2.app.data.model.HomeResp.End", this, 3).apply {
        addElement("lastPage", false)
        addElement("total", false)
        addElement("data", false)
      }

  /**
   * Index 2 is the same lazy entry that deserialize uses for data, so both directions agree on the
   * list's serializer.
   */
  override fun childSerializers(): Array<KSerializer<*>> {
    val t = HomeResp.End.childSerializers
    return arrayOf(
        Int.serializer(),
        Int.serializer(),
        t[2].value)
  }

  override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

  override fun deserialize(decoder: Decoder): HomeResp.End {
    val descriptor = descriptor
    var local0: Int = 0
    var local1: Int = 0
    var local2: List<*>? = null
    // One bit per element index that was read.
    var seen: Int = 0
    val t = HomeResp.End.childSerializers
    val inp = decoder.beginStructure(descriptor)
    var flag: Boolean = true
    var idx: Int = 0
    loop@while(flag) {
      idx = inp.decodeElementIndex(descriptor)
      when(idx) {
        CompositeDecoder.DECODE_DONE -> flag = false
        0 -> {
          local0 = inp.decodeIntElement(descriptor, 0)
          seen = seen or 1
        }
        1 -> {
          local1 = inp.decodeIntElement(descriptor, 1)
          seen = seen or 2
        }
        2 -> {
          // Unlike the nullable elements elsewhere, data is decoded with the non-nullable call,
          // and the result is cast to List<*>? to fit the local.
          local2 = inp.decodeSerializableElement(descriptor, 2, t[2].value, local2) as List<*>?
          seen = seen or 4
        }
        else -> throw UnknownFieldException(idx)
      }
    }
    inp.endStructure(descriptor)
    // Argument order follows this constructor, not element order: the list first, then the mask,
    // then lastPage and total. A structure with all three elements gives seen equal to 7.
    return HomeResp.End(local2, seen, local0, local1)
  }

  override fun serialize(encoder: Encoder, `value`: HomeResp.End) {
    val descriptor = descriptor
    val output = encoder.beginStructure(descriptor)
    HomeResp.End.write(
        self = value,
        output = output,
        serialDesc = descriptor,
    )
    output.endStructure(descriptor)
  }
}
