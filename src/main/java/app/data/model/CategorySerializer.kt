/*
 * Converts HomeResp.Category to and from kotlinx.serialization's structured form as three
 * elements: id, title and data. deserialize reads elements in the order the decoder reports them.
 * It sets one bit per element index that it has seen, then passes that mask and the values read to
 * a Category constructor. serialize wraps HomeResp.Category.write between beginStructure and
 * endStructure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.data.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object CategorySerializer : kotlinx.serialization.internal.GeneratedSerializer<HomeResp.Category> {
  /**
   * The order of addElement calls fixes indices 0, 1 and 2, which the when branches and the bit
   * values 1, 2 and 4 depend on. Reordering the calls means changing all three together.
   */
  override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = PluginGeneratedSerialDescriptor("com.g2.app.data.model.HomeResp.Category", this@CategorySerializer, 3).apply {
    addElement("id", false)
    addElement("title", false)
    addElement("data", false)
  }
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Int.serializer(), String.serializer(),
      HomeResp.Category.childSerializers[2].value)
  override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): HomeResp.Category {
    val structured = decoder.beginStructure(descriptor)
    val serialized = HomeResp.Category.childSerializers
    // Bit n is set once element n has been read
    var bits: Int = 0
    var id: Int = 0
    var title: String? = null
    var `data`: kotlin.collections.List<HomeResp.Data>? = null
    struct@ while(true) {
      val result = structured.decodeElementIndex(descriptor)
      when (result) {
        kotlinx.serialization.encoding.CompositeDecoder.DECODE_DONE -> {
          break@struct
        }
        0 -> {
          id = structured.decodeIntElement(descriptor, 0)
          bits = bits or 1
        }
        1 -> {
          title = structured.decodeStringElement(descriptor, 1)
          bits = bits or 2
        }
        2 -> {
          // The value read so far is passed as the previous value, so a repeated data element is
          // handed the earlier list.
          `data` = structured.decodeSerializableElement(descriptor, 2, serialized[2].value as KSerializer<List<HomeResp.Data>>, `data`)
          bits = bits or 4
        }
        else -> throw UnknownFieldException(result)
      }
    }
    structured.endStructure(descriptor)
    // If only id and title arrive, bits is 1 or 2 = 3, and data reaches the constructor as null.
    return HomeResp.Category(bits, id, title, `data`)
  }
  override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: HomeResp.Category) {
    val structured = encoder.beginStructure(descriptor)
    HomeResp.Category.write(value, structured, descriptor)
    structured.endStructure(descriptor)
  }
}
