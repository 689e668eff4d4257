/*
 * Reads and writes FavoriteResp, the outer object whose single required element "success" is a
 * FavoriteResp.Success. Both directions use FavoriteResp.Success.serializer(), the
 * plugin-generated serializer of Success. That serializer handles Data through
 * FavoriteRespDataSerializer, as declared on the Data class. deserialize records element 0 in seen
 * and throws after endStructure if it never arrived. serialize writes element 0 itself rather than
 * going through a companion helper.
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
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object FavoriteRespSerializer : GeneratedSerializer<FavoriteResp> {
  override val descriptor: SerialDescriptor =
    PluginGeneratedSerialDescriptor("com.g2.app.data.model.FavoriteResp", this, 1).apply {
      addElement("success", isOptional = false)
    }

  override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

  override fun deserialize(decoder: Decoder): FavoriteResp {
    val composite = decoder.beginStructure(descriptor)
    var seen = 0
    var success: FavoriteResp.Success? = null

    while (true) {
      // Any index other than 0 or DECODE_DONE, including CompositeDecoder.UNKNOWN_NAME, reaches
      // the else branch and throws UnknownFieldException.
      when (val index = composite.decodeElementIndex(descriptor)) {
        CompositeDecoder.DECODE_DONE -> break
        0 -> {
          success = composite.decodeSerializableElement(descriptor, index, FavoriteResp.Success.serializer(), success)
          seen = seen or (1 shl index)
        }
        else -> throw UnknownFieldException(index)
      }
    }

    composite.endStructure(descriptor)
    // Every element is required.
    if ((seen and 1) != 1) {
      throwMissingFieldException(seen, 1, descriptor)
    }
    // The non-null assertion follows the bit check, which throws before a missing "success" could
    // reach it.
    return FavoriteResp(success = success!!)
  }

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
    FavoriteResp.Success.serializer(),
  )

  override fun serialize(encoder: Encoder, value: FavoriteResp) {
    val composite = encoder.beginStructure(descriptor)
    // This uses the same Success serializer and index 0 as deserialize.
    composite.encodeSerializableElement(descriptor, 0, FavoriteResp.Success.serializer(), value.success)
    composite.endStructure(descriptor)
  }
}
