/*
 * Holds nested response models: success wraps data, which holds two lists of items with id, title
 * and image. The models carry both Gson SerializedName and kotlinx.serialization annotations.
 * Success also offers a mask-taking constructor for the separate serializer, and a static write
 * that encodes its single element.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.data.model

@kotlinx.serialization.Serializable
data class ClassicResp(
  @com.google.gson.annotations.SerializedName("success")
  val success: Success
) {
  @kotlinx.serialization.Serializable
  data class Success(
    @com.google.gson.annotations.SerializedName("data")
    val `data`: Data
  ) {
    // Used by ClassicRespSerializer2: bit 0 of seen tells whether "data" was decoded.
    constructor(seen: Int, `data`: Data?) : this(
      if (1 != (seen and 1)) kotlinx.serialization.internal.throwMissingFieldException(seen, 1, ClassicRespSerializer2.descriptor) as Nothing else `data`!!
    )

    /**
     * write is the encoding counterpart of the mask constructor and is called between
     * beginStructure and endStructure.
     */
    companion object {
      @JvmStatic
      fun write(
        self: Success,
        output: kotlinx.serialization.encoding.CompositeEncoder,
        serialDesc: kotlinx.serialization.descriptors.SerialDescriptor,
      ) {
        // Index 0 must match the position of data in the descriptor that serialDesc refers to.
        output.encodeSerializableElement(serialDesc, 0, ClassicDataSerializer, self.`data`)
      }
    }
  }
  @kotlinx.serialization.Serializable
  data class Data(
    @com.google.gson.annotations.SerializedName("kr_comic")
    val krItems: List<ClassicItem>,
    @com.google.gson.annotations.SerializedName("jp_comic")
    val jpItems: List<ClassicItem>
  )
  @kotlinx.serialization.Serializable
  data class ClassicItem(
    @com.google.gson.annotations.SerializedName("id")
     val id: Int,
    @com.google.gson.annotations.SerializedName("title")
    val title: String,
    @com.google.gson.annotations.SerializedName("image")
    val image: String
  )
}
