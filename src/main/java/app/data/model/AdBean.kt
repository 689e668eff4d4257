/*
 * Holds one ad entry that can be read by Gson, through @SerializedName keys such as ad_id, or by
 * kotlinx.serialization through AdBeanSerializer, whose descriptor uses other keys such as id and
 * title. Decoding collects the fields into a bit mask and calls the nine-argument constructor,
 * which rejects input that lacks any of the eight fields. Encoding goes through the companion's
 * write, whose element indices must stay in step with that descriptor.
 */
package app.data.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.throwMissingFieldException
import com.google.gson.annotations.SerializedName

/**
 * The class is bound to the hand-written AdBeanSerializer, so adding, removing or reordering a
 * property means changing the descriptor, childSerializers, deserialize and write together.
 */
@Serializable(with = AdBeanSerializer::class)
class AdBean(
  @field:SerializedName("ad_id")
  val adId: Int,

  @field:SerializedName("app_name")
  val appName: String,

  @field:SerializedName("ad_img")
  val adImg: String?,

  @field:SerializedName("avkey")
  val avkey: String?,

  @field:SerializedName("link")
  val link: String?,

  @field:SerializedName("limit")
  val limit: Int?,

  @field:SerializedName("countdown")
  val countdown: Int?,

  @field:SerializedName("sort")
  val sort: String,
) {
  /** 反序列化用：seen 为已读到字段的位掩码，缺少必填字段时抛出异常 */
  @OptIn(InternalSerializationApi::class)
  constructor(
    seen: Int,
    adId: Int,
    appName: String?,
    adImg: String?,
    avkey: String?,
    link: String?,
    limit: Int?,
    countdown: Int?,
    sort: String?,
  ) : this(
    kotlin.run {
      // Each of the eight decoded fields sets one bit, so 255 means all were seen, the nullable
      // ones included. For example, input without countdown gives 0xBF = 191 and reaches
      // throwMissingFieldException. The check sits in the first argument so that it runs before
      // the casts on appName and sort below.
      if (255 != (seen and 0xff)) {
        throwMissingFieldException(seen, 255, AdBeanSerializer.descriptor)
      }
      adId
    },
    appName as String,
    adImg,
    avkey,
    link,
    limit,
    countdown,
    sort as String,
  )

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AdBean) return false

    if (adId != other.adId) return false
    if (appName != other.appName) return false
    if (adImg != other.adImg) return false
    if (avkey != other.avkey) return false
    if (link != other.link) return false
    if (limit != other.limit) return false
    if (countdown != other.countdown) return false
    if (sort != other.sort) return false

    return true
  }

  override fun hashCode(): Int {
    var result = adId
    result = 31 * result + appName.hashCode()
    result = 31 * result + (adImg?.hashCode() ?: 0)
    result = 31 * result + (avkey?.hashCode() ?: 0)
    result = 31 * result + (link?.hashCode() ?: 0)
    result = 31 * result + (limit?.hashCode() ?: 0)
    result = 31 * result + (countdown?.hashCode() ?: 0)
    result = 31 * result + sort.hashCode()
    return result
  }

  override fun toString(): String {
    return "AdBean(id=$adId, title=$appName, image=$adImg, video=$avkey, link=$link, limit=$limit, countdown=$countdown, sort=$sort)"
  }

  companion object AdBeanCompanion {
    /**
     * 功能描述 : 写序列化数据
     */
    @OptIn(ExperimentalSerializationApi::class)
    fun write(self: AdBean, output: CompositeEncoder, serialDesc: SerialDescriptor) {
      // Indices 0 to 7 follow the descriptor order, and nullable properties use the nullable
      // element call so that a null is written rather than dropped.
      output.encodeIntElement(serialDesc, 0, self.adId)
      output.encodeStringElement(serialDesc, 1, self.appName)
      output.encodeNullableSerializableElement(serialDesc, 2, String.serializer(), self.adImg)
      output.encodeNullableSerializableElement(serialDesc, 3, String.serializer(), self.avkey)
      output.encodeNullableSerializableElement(serialDesc, 4, String.serializer(), self.link)
      output.encodeNullableSerializableElement(serialDesc, 5, Int.serializer(), self.limit)
      output.encodeNullableSerializableElement(serialDesc, 6, Int.serializer(), self.countdown)
      output.encodeStringElement(serialDesc, 7, self.sort)
    }
  }
}
