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
  )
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
