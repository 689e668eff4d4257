/*
 * Reads and writes AutoSearchResp.Success.Data, with a required integer "id" and a required
 * "series" string that may be null. deserialize reads elements in whatever order the decoder
 * reports them and marks each one as a bit in seen. After endStructure it requires both bits
 * before building Data. serialize delegates the element writes to Data.write. The order of the
 * addElement calls fixes indices 0 and 1, and the when branches, childSerializers and the seen
 * mask all depend on those indices.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.data.model

import kotlinx.serialization.InternalSerializationApi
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
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object AutoSearchRespSuccessDataSerializer : GeneratedSerializer<AutoSearchResp.Success.Data> {
  override val descriptor: SerialDescriptor =
    PluginGeneratedSerialDescriptor("com.g2.app.data.model.AutoSearchResp.Success.Data", this, 2).apply {
      addElement("id", isOptional = false)
      addElement("series", isOptional = false)
    }

  override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

  override fun deserialize(decoder: Decoder): AutoSearchResp.Success.Data {
    val composite = decoder.beginStructure(descriptor)
    var seen = 0
    var id: Int? = null
    var series: String? = null
    var done = false

    while (!done) {
      when (val index = composite.decodeElementIndex(descriptor)) {
        CompositeDecoder.DECODE_DONE -> done = true
        0 -> id = composite.decodeIntElement(descriptor, index).also { seen = seen or (1 shl index) }
        // This branch reads through the String serializer with a null path, so a JSON null decodes
        // to null, and the branch sets bit 1 in either case.
        1 -> series = composite.decodeNullableSerializableElement(descriptor, index, String.serializer(), series).also { seen = seen or (1 shl index) }
        else -> throw UnknownFieldException(index)
      }
    }

    composite.endStructure(descriptor)
    // Every element is required, even though "series" may be null.
    if ((seen and 3) != 3) {
      throwMissingFieldException(seen, 3, descriptor)
    }
    return AutoSearchResp.Success.Data(id = id!!, series = series)
  }

  /**
   * Entries follow the descriptor indices: Int at 0 for "id" and the nullable String serializer at
   * 1 for "series".
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
    Int.serializer(),
    String.serializer().nullable,
  )

  override fun serialize(encoder: Encoder, value: AutoSearchResp.Success.Data) {
    val composite = encoder.beginStructure(descriptor)
    AutoSearchResp.Success.Data.write(value, composite, descriptor)
    composite.endStructure(descriptor)
  }
}
