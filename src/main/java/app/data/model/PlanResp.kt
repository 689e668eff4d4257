/*
 * Models a plan list response. Each plan carries an id, a name, optional tags, a price, a day
 * count, payment groups, a campaign type, an optional campaign image URL and a weight, and each
 * payment group names a pay type with its payments. PlanResp.write encodes the list through a
 * lazily built ListSerializer over PlanSerializer, and Plan.write encodes all ten plan elements in
 * descriptor order. The secondary Plan constructor checks a bit mask of elements read, so a
 * decoded plan that lacks any field fails instead of being half filled.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.data.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable
data class PlanResp(
    @SerializedName("plan")
    val data: List<Plan>,
) {
    companion object {
        // Element 0 "plan": the list of plans, each read and written with PlanSerializer.
        @JvmField
        val serializers: Array<Lazy<KSerializer<List<Plan>>>> = arrayOf(
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(PlanSerializer) }
        )

        @JvmStatic
        fun write(self: PlanResp, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            // The first call builds the list serializer and later calls reuse it; index 0 must
            // match the "plan" element of the descriptor passed in.
            output.encodeSerializableElement(serialDesc, 0, serializers[0].value, self.data)
        }
    }

    @Serializable
    data class Payment(
        @SerializedName("id")
        val id: Int,
        @SerializedName("type_name")
        val type: String,
    ) {
        companion object {
            @JvmStatic
            fun write(self: Payment, output: CompositeEncoder, serialDesc: SerialDescriptor) {
                // Payment has two required elements, id at 0 and type_name at 1, and neither can
                // be null, so both use primitive encoders.
                output.encodeIntElement(serialDesc, 0, self.id)
                output.encodeStringElement(serialDesc, 1, self.type)
            }
        }
    }

    @Serializable
    data class Payments(
        @SerializedName("pay_type")
        val type: String,
        @SerializedName("payments")
        val payments: List<Payment>,
    )

    /**
     * In the secondary constructor, mask 1023 is ten set bits, one per element, so the low bits of
     * seen must all be set. With seen = 1021, bit 1 for name is clear, 1021 and 1023 gives 1021,
     * and throwMissingFieldException reports the gap against PlanSerializer.descriptor. Only after
     * that check do name!! and payments!! run.
     */
    @Serializable
    data class Plan(
        @SerializedName("id")
        val id: Int,
        @SerializedName("name")
        val name: String,
        @SerializedName("tag")
        val tag: String?,
        @SerializedName("min_tag")
        val tag2: String?,
        @SerializedName("price")
        val price: Int,
        @SerializedName("days")
        val days: Int,
        @SerializedName("payments")
        val payments: List<Payments>,
        @SerializedName("campaign_type")
        val planType: Int,
        @SerializedName("campaign_image_url")
        val eventPlanUrl: String?,
        @SerializedName("weight")
        val weight: Int,
    ) {
        // Used by PlanSerializer: bit n of seen is set once element n was read; all ten are required.
        constructor(
            seen: Int, id: Int, name: String?, tag: String?, tag2: String?, price: Int, days: Int,
            payments: List<Payments>?, planType: Int, eventPlanUrl: String?, weight: Int,
        ) : this(
            if (1023 != (seen and 1023)) throwMissingFieldException(seen, 1023, PlanSerializer.descriptor) as Nothing else id,
            name!!, tag, tag2, price, days, payments!!, planType, eventPlanUrl, weight,
        )

        companion object {
            // Only element 6 "payments" needs a composite serializer; the other slots are null.
            @JvmField
            val serializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
                null, null, null, null, null, null,
                lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(Payments.serializer()) },
                null, null, null,
            )

            @JvmStatic
            fun write(self: Plan, output: CompositeEncoder, serialDesc: SerialDescriptor) {
                output.encodeIntElement(serialDesc, 0, self.id)
                output.encodeStringElement(serialDesc, 1, self.name)
                // Both tags are nullable, so they use the nullable element path with the String
                // serializer instead of encodeStringElement.
                output.encodeNullableSerializableElement(serialDesc, 2, String.serializer(), self.tag)
                output.encodeNullableSerializableElement(serialDesc, 3, String.serializer(), self.tag2)
                output.encodeIntElement(serialDesc, 4, self.price)
                output.encodeIntElement(serialDesc, 5, self.days)
                // The array is typed over KSerializer<*>, hence the unchecked cast; slot 6 must
                // stay non-null, or !! throws on every write.
                @Suppress("UNCHECKED_CAST")
                output.encodeSerializableElement(serialDesc, 6, serializers[6]!!.value as KSerializer<List<Payments>>, self.payments)
                output.encodeIntElement(serialDesc, 7, self.planType)
                // eventPlanUrl at index 8 is the only other nullable field and takes the same
                // nullable path as the tags.
                output.encodeNullableSerializableElement(serialDesc, 8, String.serializer(), self.eventPlanUrl)
                output.encodeIntElement(serialDesc, 9, self.weight)
            }
        }
    }
}
