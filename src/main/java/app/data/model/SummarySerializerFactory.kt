/*
 * Gives SummaryBody's companion a serializer(typeSerial0) that builds a new
 * SummarySuccessSerializer for that element type.
 */
package app.data.model

import kotlinx.serialization.KSerializer

/**
 * Serializer factory for [SummaryResp.SummaryBody].
 */
open class SummarySerializerFactory {
  public fun <T> serializer(typeSerial0: KSerializer<T>): KSerializer<SummaryResp.SummaryBody<T>> =
      SummarySuccessSerializer(typeSerial0)
}
