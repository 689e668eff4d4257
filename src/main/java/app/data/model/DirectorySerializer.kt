/*
 * Reads and writes DirectoryResp.Directory in kotlinx.serialization, in the same shape as a
 * plugin-built serializer. The descriptor fixes 25 named elements at indices 0 to 24, and
 * childSerializers, deserialize and Directory's `write$Self` must all use those same indices.
 * Decoding takes elements in whatever order the decoder yields them and fills one local per field.
 * It records each index as a bit in a mask and passes the mask with every value to Directory's
 * seen0 constructor. Encoding opens a structure and lets Directory write its own fields into it.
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
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
public object DirectorySerializer : GeneratedSerializer<DirectoryResp.Directory> {
  /**
   * All 25 elements are marked non-optional. The count passed to the descriptor must equal the
   * number of addElement calls.
   */
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("com.g2.app.data.model.DirectoryResp.Directory", this, 25).apply {
        // The order of these calls sets each index: id is 0, hash is 1, and so on up to lastPage
        // at 24. The when branches in deserialize depend on these positions.
        addElement("id", false)
        addElement("hash", false)
        addElement("name", false)
        addElement("author", false)
        addElement("season", false)
        addElement("chapter", false)
        addElement("volume", false)
        addElement("tag", false)
        addElement("seriesName", false)
        addElement("seriesNumber", false)
        addElement("coverPath", false)
        addElement("fullPath", false)
        addElement("views", false)
        addElement("pages", false)
        addElement("type", false)
        addElement("maxChapter", false)
        addElement("maxVolume", false)
        addElement("isEnd", false)
        addElement("isNew", false)
        addElement("isHot", false)
        addElement("isFavorite", false)
        addElement("isLocked", false)
        addElement("updateDate", false)
        addElement("isLast", false)
        addElement("lastPage", false)
      }

  /**
   * PluginGeneratedSerialDescriptor reads this array to describe each element, so its order must
   * follow the addElement calls. Fields declared nullable get a `.nullable` wrapper. The rest,
   * such as id, hash, coverPath and updateDate, do not accept null.
   */
  override fun childSerializers(): Array<KSerializer<*>> {
    // Only author (3) and tag (7) come from Directory's shared lazy table. The `!!` requires those
    // slots to be filled, and `.value` builds each serializer on first access.
    val childSerializers = DirectoryResp.Directory.childSerializers
    return arrayOf(
        Int.serializer(), // id
        String.serializer(), // hash
        String.serializer(), // name
        (childSerializers[3]!!.value as KSerializer<List<String>>).nullable, // author
        Int.serializer().nullable, // season
        Int.serializer().nullable, // chapter
        Int.serializer().nullable, // volume
        (childSerializers[7]!!.value as KSerializer<List<String>>).nullable, // tag
        String.serializer().nullable, // seriesName
        Int.serializer().nullable, // seriesNumber
        String.serializer(), // coverPath
        String.serializer(), // fullPath
        Int.serializer(), // views
        Int.serializer(), // pages
        Int.serializer(), // type
        Int.serializer(), // maxChapter
        Int.serializer(), // maxVolume
        String.serializer().nullable, // isEnd
        String.serializer().nullable, // isNew
        String.serializer().nullable, // isHot
        String.serializer(), // isFavorite
        String.serializer(), // isLocked
        String.serializer(), // updateDate
        String.serializer().nullable, // isLast
        Int.serializer().nullable, // lastPage
    )
  }

  override fun deserialize(decoder: Decoder): DirectoryResp.Directory {
    val childSerializers = DirectoryResp.Directory.childSerializers
    // Int fields start at 0 and reference fields at null. If an element never arrives, its
    // placeholder reaches the constructor unchanged, and only seen0 shows that it was not read.
    var seen0: Int = 0
    var id: Int = 0
    var hash: String? = null
    var name: String? = null
    var author: List<String>? = null
    var season: Int? = null
    var chapter: Int? = null
    var volume: Int? = null
    var tag: List<String>? = null
    var seriesName: String? = null
    var seriesNumber: Int? = null
    var coverPath: String? = null
    var fullPath: String? = null
    var views: Int = 0
    var pages: Int = 0
    var type: Int = 0
    var maxChapter: Int = 0
    var maxVolume: Int = 0
    var isEnd: String? = null
    var isNew: String? = null
    var isHot: String? = null
    var isFavorite: String? = null
    var isLocked: String? = null
    var updateDate: String? = null
    var isLast: String? = null
    var lastPage: Int? = null
    decoder.decodeStructure(descriptor) {
      @Suppress("NAME_SHADOWING") var index = decodeElementIndex(descriptor)
      do {
        // Nullable elements pass their current value as the previous value. Any index outside
        // 0..24, other than DECODE_DONE, raises UnknownFieldException.
        when(index) {
          CompositeDecoder.DECODE_DONE -> break
          0 -> id = decodeIntElement(descriptor,0)
          1 -> hash = decodeStringElement(descriptor,1)
          2 -> name = decodeStringElement(descriptor,2)
          3 -> author = decodeNullableSerializableElement(descriptor,3,childSerializers[3]!!.value as KSerializer<List<String>>, author)
          4 -> season = decodeNullableSerializableElement(descriptor,4,Int.serializer(), season)
          5 -> chapter = decodeNullableSerializableElement(descriptor,5,Int.serializer(), chapter)
          6 -> volume = decodeNullableSerializableElement(descriptor,6,Int.serializer(), volume)
          7 -> tag = decodeNullableSerializableElement(descriptor,7,childSerializers[7]!!.value as KSerializer<List<String>>, tag)
          8 -> seriesName = decodeNullableSerializableElement(descriptor,8,String.serializer(), seriesName)
          9 -> seriesNumber = decodeNullableSerializableElement(descriptor,9,Int.serializer(), seriesNumber)
          10 -> coverPath = decodeStringElement(descriptor,10)
          11 -> fullPath = decodeStringElement(descriptor,11)
          12 -> views = decodeIntElement(descriptor,12)
          13 -> pages = decodeIntElement(descriptor,13)
          14 -> type = decodeIntElement(descriptor,14)
          15 -> maxChapter = decodeIntElement(descriptor,15)
          16 -> maxVolume = decodeIntElement(descriptor,16)
          17 -> isEnd = decodeNullableSerializableElement(descriptor,17,String.serializer(), isEnd)
          18 -> isNew = decodeNullableSerializableElement(descriptor,18,String.serializer(), isNew)
          19 -> isHot = decodeNullableSerializableElement(descriptor,19,String.serializer(), isHot)
          20 -> isFavorite = decodeStringElement(descriptor,20)
          21 -> isLocked = decodeStringElement(descriptor,21)
          22 -> updateDate = decodeStringElement(descriptor,22)
          23 -> isLast = decodeNullableSerializableElement(descriptor,23,String.serializer(), isLast)
          24 -> lastPage = decodeNullableSerializableElement(descriptor,24,Int.serializer(), lastPage)
          else -> throw UnknownFieldException(index)
        }
        // each decoded element sets its bit in the seen mask
        seen0 = seen0 or (1 shl index)
        // The first index is read before the loop, so the next one is read at the bottom. For
        // example, input holding only id and name yields 0, 2, then DECODE_DONE, which leaves
        // seen0 = 1 + 4 = 5.
        index = decodeElementIndex(descriptor)
      } while(true)
    }
    // hash, name and the other non-null fields are passed as possibly-null locals. seen0 goes
    // first and is the only record of which values were actually decoded.
    return DirectoryResp.Directory(
      seen0 = seen0,
      id = id,
      hash = hash,
      name = name,
      author = author,
      season = season,
      chapter = chapter,
      volume = volume,
      tag = tag,
      seriesName = seriesName,
      seriesNumber = seriesNumber,
      coverPath = coverPath,
      fullPath = fullPath,
      views = views,
      pages = pages,
      type = type,
      maxChapter = maxChapter,
      maxVolume = maxVolume,
      isEnd = isEnd,
      isNew = isNew,
      isHot = isHot,
      isFavorite = isFavorite,
      isLocked = isLocked,
      updateDate = updateDate,
      isLast = isLast,
      lastPage = lastPage,
    )
  }

  /**
   * encodeStructure begins and ends the structure around this call. `write$Self` must emit
   * elements under the same indices as the descriptor.
   */
  override fun serialize(encoder: Encoder, `value`: DirectoryResp.Directory) {
    encoder.encodeStructure(descriptor) {
      DirectoryResp.Directory.`write$Self`(value, this, descriptor)
    }
  }

  /**
   * Directory is used without type arguments here, so the GeneratedSerializer default is kept.
   */
  override fun typeParametersSerializers(): Array<KSerializer<*>> = super.typeParametersSerializers()
}
