/*
 * Converts VideoSummary, imported here as VideoSummaryResp, to and from an 18-element structure.
 * The descriptor, childSerializers, the decode branches and the constructor call all share one
 * index order, from id at 0 to updatedAt at 17. deserialize stores each decoded element in a local
 * and sets its bit in seen, and calls the positional constructor only after all 18 bits are set.
 * tag, actor, ep and maxEp may decode to null, but like every other element they must still appear
 * in the input. serialize leaves the element writing to VideoSummaryResp.writeSelf.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.data.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.UnknownFieldException
import app.data.model.VideoSummary as VideoSummaryResp

@OptIn(InternalSerializationApi::class)
public object VideoSummaryRespSerializer : GeneratedSerializer<VideoSummaryResp> {
  /**
   * The element names here are the keys a format such as JSON matches, and each element's position
   * is the index used throughout this object.
   */
  public override val descriptor: SerialDescriptor =
      buildClassSerialDescriptor("com.g2.app.data.model.VideoSummaryResp") {
    element("id", Int.serializer().descriptor)
    element("hash", String.serializer().descriptor)
    element("avKey", String.serializer().descriptor)
    element("seriesName", String.serializer().descriptor)
    element("name", String.serializer().descriptor)
    element("seriesCover", String.serializer().descriptor)
    element("cover", String.serializer().descriptor)
    element("thumbnail", String.serializer().descriptor)
    element("media", String.serializer().descriptor)
    // tag and actor take their list serializers from VideoSummaryResp.childSerializers slots 9 and
    // 10, wrapped with nullable so the descriptor accepts null.
    element("tag", VideoSummaryResp.childSerializers[9]!!.value.nullable.descriptor)
    element("actor", VideoSummaryResp.childSerializers[10]!!.value.nullable.descriptor)
    element("duration", String.serializer().descriptor)
    element("type", Int.serializer().descriptor)
    element("ep", Int.serializer().nullable.descriptor)
    element("maxEp", Int.serializer().nullable.descriptor)
    element("views", Int.serializer().descriptor)
    element("isFavorite", String.serializer().descriptor)
    element("updatedAt", String.serializer().descriptor)
  }

  public override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
	Int.serializer(),
	String.serializer(),
	String.serializer(),
	String.serializer(),
	String.serializer(),
	String.serializer(),
	String.serializer(),
	String.serializer(),
	String.serializer(),
	VideoSummaryResp.childSerializers[9]!!.value.nullable,
	VideoSummaryResp.childSerializers[10]!!.value.nullable,
	String.serializer(),
	Int.serializer(),
	Int.serializer().nullable,
	Int.serializer().nullable,
	Int.serializer(),
	String.serializer(),
	String.serializer(),
  )

  public override fun deserialize(decoder: Decoder): VideoSummaryResp {
    val struc = decoder.beginStructure(descriptor)
    val childSerializers = VideoSummaryResp.childSerializers
	var seen = 0
    // id, type and views start at 0, and the strings start at null, only as placeholders; the
    // 0x3ffff check throws before any unread one reaches the constructor.
    var id: Int = 0
    var hash: String? = null
    var avKey: String? = null
    var seriesName: String? = null
    var name: String? = null
    var seriesCover: String? = null
    var cover: String? = null
    var thumbnail: String? = null
    var media: String? = null
    var tag: List<String>? = null
    var actor: List<String>? = null
    var duration: String? = null
    var type: Int = 0
    var ep: Int? = null
    var maxEp: Int? = null
    var views: Int = 0
    var isFavorite: String? = null
    var updatedAt: String? = null

    loop@do {
      when(val idx = struc.decodeElementIndex(descriptor)) {
        CompositeDecoder.DECODE_DONE -> break@loop
        0 -> {
          id = struc.decodeIntElement(descriptor, 0)
          seen = seen or (0b1 shl idx)
        }
        1 -> {
          hash = struc.decodeStringElement(descriptor, 1)
          seen = seen or (0b1 shl idx)
        }
        2 -> {
          avKey = struc.decodeStringElement(descriptor, 2)
          seen = seen or (0b1 shl idx)
        }
        3 -> {
          seriesName = struc.decodeStringElement(descriptor, 3)
          seen = seen or (0b1 shl idx)
        }
        4 -> {
          name = struc.decodeStringElement(descriptor, 4)
          seen = seen or (0b1 shl idx)
        }
        5 -> {
          seriesCover = struc.decodeStringElement(descriptor, 5)
          seen = seen or (0b1 shl idx)
        }
        6 -> {
          cover = struc.decodeStringElement(descriptor, 6)
          seen = seen or (0b1 shl idx)
        }
        7 -> {
          thumbnail = struc.decodeStringElement(descriptor, 7)
          seen = seen or (0b1 shl idx)
        }
        8 -> {
          media = struc.decodeStringElement(descriptor, 8)
          seen = seen or (0b1 shl idx)
        }
        9 -> {
          // decodeNullableSerializableElement lets the decoder yield null for this element, so the
          // non-nullable list serializer from slot 9 is passed as is. The current value goes in as
          // previousValue.
          tag = struc.decodeNullableSerializableElement(descriptor, 9, childSerializers[9]!!.value, tag)
          seen = seen or (0b1 shl idx)
        }
        10 -> {
          actor = struc.decodeNullableSerializableElement(descriptor, 10, childSerializers[10]!!.value, actor)
          seen = seen or (0b1 shl idx)
        }
        11 -> {
          duration = struc.decodeStringElement(descriptor, 11)
          seen = seen or (0b1 shl idx)
        }
        12 -> {
          type = struc.decodeIntElement(descriptor, 12)
          seen = seen or (0b1 shl idx)
        }
        13 -> {
          // ep and maxEp use the same nullable path with Int.serializer(), because
          // decodeIntElement cannot return null.
          ep = struc.decodeNullableSerializableElement(descriptor, 13, Int.serializer(), ep)
          seen = seen or (0b1 shl idx)
        }
        14 -> {
          maxEp = struc.decodeNullableSerializableElement(descriptor, 14, Int.serializer(), maxEp)
          seen = seen or (0b1 shl idx)
        }
        15 -> {
          views = struc.decodeIntElement(descriptor, 15)
          seen = seen or (0b1 shl idx)
        }
        16 -> {
          isFavorite = struc.decodeStringElement(descriptor, 16)
          seen = seen or (0b1 shl idx)
        }
        17 -> {
          updatedAt = struc.decodeStringElement(descriptor, 17)
          seen = seen or (0b1 shl idx)
        }
        else -> throw UnknownFieldException(idx)
      }
    } while(true)
    // The structure is closed before validation. 0x3ffff has the 18 low bits set. If updatedAt
    // (bit 17) never arrived, seen is 0x1ffff, and the check throws a missing-field exception.
    struc.endStructure(descriptor)
    // all 18 elements are required
    if (0x3ffff != (seen and 0x3ffff)) throwMissingFieldException(seen, 0x3ffff, descriptor)
    // The arguments follow the constructor's positional order. The !! calls cannot fail once all
    // bits are set, because each string branch assigns a non-null value from decodeStringElement.
    val r = VideoSummaryResp(id, hash!!, avKey!!, seriesName!!, name!!, seriesCover!!, cover!!,
        thumbnail!!, media!!, tag, actor, duration!!, type, ep, maxEp, views, isFavorite!!, updatedAt!!)
    return r
  }

  public override fun serialize(encoder: Encoder, `value`: VideoSummaryResp) {
    val struc = encoder.beginStructure(descriptor)
    // Encoding is delegated to VideoSummaryResp.writeSelf, which must write indices in the order
    // declared above.
    VideoSummaryResp.writeSelf(value, struc, descriptor)
    struc.endStructure(descriptor)
  }
}
