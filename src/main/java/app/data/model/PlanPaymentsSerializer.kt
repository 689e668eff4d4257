package app.data.model

import kotlinx.serialization.KSerializer

/** The serializer of a plan's payment group ([PlanResp.Payments]: pay type and its payments). */
object PlanPaymentsSerializer : KSerializer<PlanResp.Payments> by PlanResp.Payments.serializer()
