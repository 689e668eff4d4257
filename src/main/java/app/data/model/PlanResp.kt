package app.data.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class PlanResp(
    @SerializedName("plan")
    val data: List<Plan>,
) {
    @Serializable
    data class Payment(
        @SerializedName("id")
        val id: Int,
        @SerializedName("type_name")
        val type: String,
    )

    @Serializable
    data class Payments(
        @SerializedName("pay_type")
        val type: String,
        @SerializedName("payments")
        val payments: List<Payment>,
    )

    /**
     * Only tag, tag2 and eventPlanUrl may be null; no field has a default.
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
    )
}
