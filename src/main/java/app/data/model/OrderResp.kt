/*
 * Wraps the order list that Gson reads from the JSON key "success".
 */
package app.data.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class OrderResp(
    @SerializedName("success") val orders: List<Order>
) {

    /**
     * Gson maps JSON plan_name to name and days to duration, and all four values stay Strings.
     */
    @Serializable
    data class Order(
        @SerializedName("plan_name") val name: String,
        @SerializedName("price") val price: String,
        @SerializedName("days") val duration: String,
        @SerializedName("date") val date: String
    )
}
