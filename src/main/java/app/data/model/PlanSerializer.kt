/*
 * Converts PlanResp.Plan to and from ten structured elements, from id through weight. deserialize
 * loops over the indices the decoder reports and stores each value in a local. It sets bit 1 shl
 * index for each element seen, then hands the mask and all ten locals to a Plan constructor.
 * serialize delegates to PlanResp.Plan.write inside a structure. The descriptor order, the
 * childSerializers order, the when branches and the bit values must all stay aligned.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.data.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object PlanSerializer : kotlinx.serialization.internal.GeneratedSerializer<PlanResp.Plan> {
  /**
   * Ten elements give mask bits 1 through 512, so a mask with every element read is 1023.
   */
  override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = PluginGeneratedSerialDescriptor("com.g2.app.data.model.PlanResp.Plan", this@PlanSerializer, 10).apply {
    addElement("id", false)
    addElement("name", false)
    addElement("tag", false)
    addElement("tag2", false)
    addElement("price", false)
    addElement("days", false)
    addElement("payments", false)
    addElement("planType", false)
    addElement("eventPlanUrl", false)
    addElement("weight", false)
  }
  /**
   * tag, tag2 and eventPlanUrl use nullable serializers, matching their nullable decode calls.
   * payments comes from slot 6 of Plan.serializers.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
    Int.serializer(),
    String.serializer(),
    String.serializer().nullable,
    String.serializer().nullable,
    Int.serializer(),
    Int.serializer(),
    PlanResp.Plan.serializers[6]!!.value,
    Int.serializer(),
    String.serializer().nullable,
    Int.serializer()
  )
  override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): PlanResp.Plan {
    val structured = decoder.beginStructure(descriptor)
    val serialized = PlanResp.Plan.serializers
    // Bit n is set once element n has been read
    var bits: Int = 0
    // The Int locals start at 0, and the String and List locals start at null. Those defaults
    // reach the constructor for any element not read.
    var id: Int = 0
    var name: String? = null
    var tag: String? = null
    var tag2: String? = null
    var price: Int = 0
    var days: Int = 0
    var payments: kotlin.collections.List<PlanResp.Payments>? = null
    var planType: Int = 0
    var eventPlanUrl: String? = null
    var weight: Int = 0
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
          name = structured.decodeStringElement(descriptor, 1)
          bits = bits or 2
        }
        2 -> {
          // An explicit null still sets bit 4. The mask records that the element was present, not
          // that it had a value.
          tag = structured.decodeNullableSerializableElement(descriptor, 2,
              String.serializer(), tag)
          bits = bits or 4
        }
        3 -> {
          tag2 = structured.decodeNullableSerializableElement(descriptor, 3,
              String.serializer(), tag2)
          bits = bits or 8
        }
        4 -> {
          price = structured.decodeIntElement(descriptor, 4)
          bits = bits or 16
        }
        5 -> {
          days = structured.decodeIntElement(descriptor, 5)
          bits = bits or 32
        }
        6 -> {
          // The value read so far is passed as the previous value, so a repeated payments element
          // receives the earlier list.
          payments = structured.decodeSerializableElement(descriptor, 6, serialized[6]!!.value as KSerializer<List<PlanResp.Payments>>, payments)
          bits = bits or 64
        }
        7 -> {
          planType = structured.decodeIntElement(descriptor, 7)
          bits = bits or 128
        }
        8 -> {
          eventPlanUrl = structured.decodeNullableSerializableElement(descriptor, 8,
              String.serializer(), eventPlanUrl)
          bits = bits or 256
        }
        9 -> {
          weight = structured.decodeIntElement(descriptor, 9)
          bits = bits or 512
        }
        else -> throw UnknownFieldException(result)
      }
    }
    structured.endStructure(descriptor)
    // For example, if tag2 and eventPlanUrl are missing, bits is 1023 minus 8 minus 256, which is
    // 759. Both of those fields then arrive as null.
    return PlanResp.Plan(bits, id, name, tag, tag2, price, days, payments, planType, eventPlanUrl,
        weight)
  }
  override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: PlanResp.Plan) {
    val structured = encoder.beginStructure(descriptor)
    // write receives the same descriptor, so it encodes with the element indices defined above.
    PlanResp.Plan.write(value, structured, descriptor)
    structured.endStructure(descriptor)
  }
}
