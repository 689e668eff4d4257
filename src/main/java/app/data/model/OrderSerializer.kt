package app.data.model

import kotlinx.serialization.KSerializer

/** The serializer of one order ([OrderResp.Order]: plan name, price, days, date). */
object OrderSerializer : KSerializer<OrderResp.Order> by OrderResp.Order.serializer()
