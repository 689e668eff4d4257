/*
 * Reads and writes JpHomeResp.JpHomeData, a five-element structure: doujinshi, single and cg
 * sections, a HomeResp.Rank and a list of HomeResp.Category. Four elements use their own
 * serializer objects, and categories uses slot 4 of JpHomeData's shared lazy table. Decoding fills
 * one local per element, sets a bit per index seen and passes that mask to the constructor's seen1
 * parameter. Encoding delegates to JpHomeData's writeSelf.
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
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
public object JpHomeDataSerializer : GeneratedSerializer<JpHomeResp.JpHomeData> {
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("com.g2.app.data.model.JpHomeResp.JpHomeData", this, 5).apply {
        addElement("doujinshi", false)
        addElement("single", false)
        addElement("cg", false)
        addElement("rank", false)
        addElement("categories", false)
      }

  /**
   * Entries must follow the descriptor's order. Slot 4 of the shared table is used as given, and
   * `!!` requires it to be present.
   */
  override fun childSerializers(): Array<KSerializer<*>> {
    val childSerializers = JpHomeResp.JpHomeData.childSerializers
    return arrayOf(
        JpHomeDoujinshiSerializer, // doujinshi
        JpHomeRespSingleSerializer, // single
        JpHomeRespCgSerializer, // cg
        HomeRankSerializer, // rank
        childSerializers[4]!!.value as KSerializer<*>, // categories
    )
  }

  override fun deserialize(decoder: Decoder): JpHomeResp.JpHomeData {
    val childSerializers = JpHomeResp.JpHomeData.childSerializers
    // All five locals start null. A missing element keeps its bit clear: a body with only rank and
    // categories gives seen0 = 8 + 16 = 24.
    var seen0: Int = 0
    var doujinshi: JpHomeResp.JpHomeRespDoujinshi? = null
    var single: JpHomeResp.JpHomeRespSingle? = null
    var cg: JpHomeResp.JpHomeRespCg? = null
    var rank: HomeResp.Rank? = null
    var categories: List<HomeResp.Category>? = null
    decoder.decodeStructure(descriptor) {
      @Suppress("NAME_SHADOWING") var index = decodeElementIndex(descriptor)
      do {
        when(index) {
          CompositeDecoder.DECODE_DONE -> break
          // None of these elements is nullable, so a JSON null here fails inside the element
          // serializer instead of being stored.
          0 -> doujinshi = decodeSerializableElement(descriptor,0,JpHomeDoujinshiSerializer, doujinshi)
          1 -> single = decodeSerializableElement(descriptor,1,JpHomeRespSingleSerializer, single)
          2 -> cg = decodeSerializableElement(descriptor,2,JpHomeRespCgSerializer, cg)
          3 -> rank = decodeSerializableElement(descriptor,3,HomeRankSerializer, rank)
          // The cast gives the shared table's serializer the element type that categories expects.
          4 -> categories = decodeSerializableElement(descriptor,4,childSerializers[4]!!.value as KSerializer<List<HomeResp.Category>>, categories)
          else -> throw UnknownFieldException(index)
        }
        // each decoded element sets its bit in the seen mask
        seen0 = seen0 or (1 shl index)
        index = decodeElementIndex(descriptor)
      } while(true)
    }
    return JpHomeResp.JpHomeData(
      seen1 = seen0,
      doujinshi = doujinshi,
      single = single,
      cg = cg,
      rank = rank,
      categories = categories,
    )
  }

  override fun serialize(encoder: Encoder, `value`: JpHomeResp.JpHomeData) {
    encoder.encodeStructure(descriptor) {
      JpHomeResp.JpHomeData.writeSelf(value, this, descriptor)
    }
  }

  /**
   * JpHomeData takes no type arguments here, so the interface default is kept.
   */
  override fun typeParametersSerializers(): Array<KSerializer<*>> = super.typeParametersSerializers()
}
