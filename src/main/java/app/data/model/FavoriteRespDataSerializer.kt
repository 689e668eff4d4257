/*
 * Reads and writes FavoriteResp.Data, a favorite record with three strings and an integer user id.
 * deserialize loops until the decoder reports DECODE_DONE, stores each field by index, sets its
 * bit in seen, and then requires all four bits after endStructure. serialize writes the four
 * fields directly in index order. Element names here are the Kotlin property names such as
 * "comicId", not the "comic_id"-style keys in the Gson annotations, so the two libraries expect
 * different keys.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.data.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object FavoriteRespDataSerializer : GeneratedSerializer<FavoriteResp.Data> {
  override val descriptor: SerialDescriptor =
    PluginGeneratedSerialDescriptor("com.g2.app.data.model.FavoriteResp.Data", this, 4).apply {
      addElement("comicId", isOptional = false)
      addElement("series", isOptional = false)
      addElement("updatedAt", isOptional = false)
      addElement("userId", isOptional = false)
    }

  override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

  override fun deserialize(decoder: Decoder): FavoriteResp.Data {
    val composite = decoder.beginStructure(descriptor)
    var seen = 0
    var comicId: String? = null
    var series: String? = null
    var updatedAt: String? = null
    var userId: Int? = null
    var done = false

    while (!done) {
      when (val index = composite.decodeElementIndex(descriptor)) {
        CompositeDecoder.DECODE_DONE -> done = true
        // Each branch assigns the value and sets bit index in one expression. A repeated key
        // overwrites the earlier value and leaves seen unchanged.
        0 -> comicId = composite.decodeStringElement(descriptor, index).also { seen = seen or (1 shl index) }
        1 -> series = composite.decodeStringElement(descriptor, index).also { seen = seen or (1 shl index) }
        2 -> updatedAt = composite.decodeStringElement(descriptor, index).also { seen = seen or (1 shl index) }
        3 -> userId = composite.decodeIntElement(descriptor, index).also { seen = seen or (1 shl index) }
        else -> throw UnknownFieldException(index)
      }
    }

    composite.endStructure(descriptor)
    // Every element is required.
    if ((seen and 15) != 15) {
      throwMissingFieldException(seen, 15, descriptor)
    }
    return FavoriteResp.Data(comicId = comicId!!, series = series!!, updatedAt = updatedAt!!, userId = userId!!)
  }

  /**
   * Entries follow descriptor indices 0 to 3: three String serializers, then Int for "userId".
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
    String.serializer(),
    String.serializer(),
    String.serializer(),
    Int.serializer(),
  )

  override fun serialize(encoder: Encoder, value: FavoriteResp.Data) {
    val composite = encoder.beginStructure(descriptor)
    // Each field is written under the index it has in the descriptor. Any other index would put
    // the value under another element's name.
    composite.encodeStringElement(descriptor, 0, value.comicId)
    composite.encodeStringElement(descriptor, 1, value.series)
    composite.encodeStringElement(descriptor, 2, value.updatedAt)
    composite.encodeIntElement(descriptor, 3, value.userId)
    composite.endStructure(descriptor)
  }
}
