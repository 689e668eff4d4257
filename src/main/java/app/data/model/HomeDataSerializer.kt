/*
 * Maps HomeResp.Data to and from a 22-element structure whose element names and order are fixed by
 * the descriptor, with every element registered as not optional. childSerializers returns one
 * serializer per index and reuses HomeResp.Data's lazy child serializers for the two list elements
 * at 13 and 14. deserialize reads elements in whatever order the decoder reports them, stores each
 * in its own local and records its index in a bit mask. It then passes the mask and all 22 values
 * to the HomeResp.Data constructor. serialize leaves the per-field writing to HomeResp.Data.write.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.data.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * The main serialization class for the [HomeResp]'s data section.
 */
object HomeDataSerializer : GeneratedSerializer<HomeResp.Data> {
  /**
   * Index order here must match the array in childSerializers, the when branches in deserialize
   * and the argument order of the constructor call, so adding or moving an element means changing
   * all four.
   */
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor(
          "com.g2.app.data.model.HomeResp.Data", this, 22).apply {
        addElement("id", false)
        addElement("hash", false)
        addElement("seriesName", false)
        addElement("name", false)
        addElement("coverPath", false)
        addElement("fullPath", false)
        addElement("type", false)
        addElement("season", false)
        addElement("chapter", false)
        addElement("maxChapter", false)
        addElement("volume", false)
        addElement("maxVolume", false)
        addElement("seriesNumber", false)
        addElement("author", false)
        addElement("tag", false)
        addElement("pages", false)
        addElement("views", false)
        addElement("isEnd", false)
        addElement("isNew", false)
        addElement("isHot", false)
        addElement("isFavorite", false)
        addElement("updateDate", false)
      }

  /**
   * The casts give the two list serializers the KSerializer<Any> type that the nullable extension
   * requires.
   */
  @Suppress("UNCHECKED_CAST")
  override fun childSerializers(): Array<KSerializer<*>> {
    val t = HomeResp.Data.childSerializers
    val int = Int.serializer()
    val string = String.serializer()
    // Entries follow descriptor order: for example index 2, seriesName, is string.nullable,
    // matching the nullable decode of element 2 in deserialize.
    return arrayOf(int, string, string.nullable, string, string, string,
        int, int.nullable, int.nullable, int, int.nullable, int, int.nullable,
        (t[13].value as KSerializer<Any>).nullable, (t[14].value as KSerializer<Any>).nullable, int, int,
        string.nullable, string.nullable, string.nullable, string, string)
  }

  override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

  override fun deserialize(decoder: Decoder): HomeResp.Data {
    val descriptor = descriptor
    var local0: Int = 0
    var local1: String? = null
    var local2: String? = null
    var local3: String? = null
    var local4: String? = null
    var local5: String? = null
    var local6: Int = 0
    var local7: Int? = null
    var local8: Int? = null
    var local9: Int = 0
    var local10: Int? = null
    var local11: Int = 0
    var local12: Int? = null
    var local13: List<*>? = null
    var local14: List<*>? = null
    var local15: Int = 0
    var local16: Int = 0
    var local17: String? = null
    var local18: String? = null
    var local19: String? = null
    var local20: String? = null
    var local21: String? = null
    // One bit per element index that was read.
    var seen: Int = 0
    // Read once before the loop, so elements 13 and 14 both take their serializer from the same
    // lazy array.
    val t = HomeResp.Data.childSerializers
    val inp = decoder.beginStructure(descriptor)
    var flag: Boolean = true
    var idx: Int = 0
    // Loops until the decoder returns DECODE_DONE, and any index the decoder reports outside 0 to
    // 21 throws UnknownFieldException.
    loop@while(flag) {
      idx = inp.decodeElementIndex(descriptor)
      when(idx) {
        CompositeDecoder.DECODE_DONE -> flag = false
        0 -> {
          // Each branch ORs in 1 shl idx: index 0 sets 1 and index 13 sets 8192, so a structure
          // with all 22 elements ends with seen equal to 4194303.
          local0 = inp.decodeIntElement(descriptor, 0)
          seen = seen or 1
        }
        1 -> {
          local1 = inp.decodeStringElement(descriptor, 1)
          seen = seen or 2
        }
        2 -> {
          // Nullable elements go through decodeNullableSerializableElement with the current local
          // as the previous value, while non-null Int and String elements use the primitive decode
          // calls.
          local2 = inp.decodeNullableSerializableElement(descriptor, 2, String.serializer(), local2)
          seen = seen or 4
        }
        3 -> {
          local3 = inp.decodeStringElement(descriptor, 3)
          seen = seen or 8
        }
        4 -> {
          local4 = inp.decodeStringElement(descriptor, 4)
          seen = seen or 16
        }
        5 -> {
          local5 = inp.decodeStringElement(descriptor, 5)
          seen = seen or 32
        }
        6 -> {
          local6 = inp.decodeIntElement(descriptor, 6)
          seen = seen or 64
        }
        7 -> {
          local7 = inp.decodeNullableSerializableElement(descriptor, 7, Int.serializer(), local7)
          seen = seen or 128
        }
        8 -> {
          local8 = inp.decodeNullableSerializableElement(descriptor, 8, Int.serializer(), local8)
          seen = seen or 256
        }
        9 -> {
          local9 = inp.decodeIntElement(descriptor, 9)
          seen = seen or 512
        }
        10 -> {
          local10 = inp.decodeNullableSerializableElement(descriptor, 10, Int.serializer(), local10)
          seen = seen or 1024
        }
        11 -> {
          local11 = inp.decodeIntElement(descriptor, 11)
          seen = seen or 2048
        }
        12 -> {
          local12 = inp.decodeNullableSerializableElement(descriptor, 12, Int.serializer(), local12)
          seen = seen or 4096
        }
        13 -> {
          // The decoded value comes back untyped from the lazy serializer and is cast to List<*>?,
          // so a null in the input stays null.
          local13 = inp.decodeNullableSerializableElement(descriptor, 13, t[13].value, local13) as List<*>?
          seen = seen or 8192
        }
        14 -> {
          local14 = inp.decodeNullableSerializableElement(descriptor, 14, t[14].value, local14) as List<*>?
          seen = seen or 16384
        }
        15 -> {
          local15 = inp.decodeIntElement(descriptor, 15)
          seen = seen or 32768
        }
        16 -> {
          local16 = inp.decodeIntElement(descriptor, 16)
          seen = seen or 65536
        }
        17 -> {
          local17 = inp.decodeNullableSerializableElement(descriptor, 17, String.serializer(), local17)
          seen = seen or 131072
        }
        18 -> {
          local18 = inp.decodeNullableSerializableElement(descriptor, 18, String.serializer(), local18)
          seen = seen or 262144
        }
        19 -> {
          local19 = inp.decodeNullableSerializableElement(descriptor, 19, String.serializer(), local19)
          seen = seen or 524288
        }
        20 -> {
          local20 = inp.decodeStringElement(descriptor, 20)
          seen = seen or 1048576
        }
        21 -> {
          local21 = inp.decodeStringElement(descriptor, 21)
          seen = seen or 2097152
        }
        else -> throw UnknownFieldException(idx)
      }
    }
    // endStructure follows the loop so the decoder can finish the structure before the object is
    // built.
    inp.endStructure(descriptor)
    // seen goes first so the constructor can tell which of the 22 elements were present; absent
    // elements keep the defaults set above, 0 or null.
    return HomeResp.Data(
      seen,
      local0,
      local1,
      local2,
      local3,
      local4,
      local5,
      local6,
      local7,
      local8,
      local9,
      local10,
      local11,
      local12,
      local13,
      local14,
      local15,
      local16,
      local17,
      local18,
      local19,
      local20,
      local21
    )
  }

  override fun serialize(encoder: Encoder, `value`: HomeResp.Data) {
    val descriptor = descriptor
    val output = encoder.beginStructure(descriptor)
    // HomeResp.Data.write does the element-by-element encoding inside the structure opened just
    // above.
    HomeResp.Data.write(
        self = value,
        output = output,
        serialDesc = descriptor,
    )
    output.endStructure(descriptor)
  }
}
