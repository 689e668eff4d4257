/*
 * Models a response whose single required element "success" wraps a SummaryBody, which in turn
 * holds one required list "data" of T. Each class has a mask-taking constructor that throws a
 * missing-field exception unless bit 0 is set. Each also has a writeSelf that encodes its one
 * element with a serializer built from the caller's element serializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.data.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/** Generic response model helper class. */
data class SummaryResp<T>(
  /** Generic model variable. */
  @SerialName("success")
  val success: SummaryBody<T>
) {
  /** Deserialization constructor; [seen0] holds one bit per element that was read. */
  constructor(seen0: Int, success: SummaryBody<T>?) : this(kotlin.run {
    // With seen0 equal to 0 the check fails and throwMissingFieldException reports "success" as
    // missing; with seen0 equal to 1 the value on the next line is returned.
    if (1 != (seen0 and 1)) throwMissingFieldException(seen0, 1, descriptor)
    success!!
  })

  companion object {
    @JvmField
    val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.g2.app.data.model.SummaryResp", null, 1).apply {
          addElement("success", false)
        }

    @JvmStatic
    fun <T> writeSelf(
      self: SummaryResp<T>,
      output: CompositeEncoder,
      serialDesc: SerialDescriptor,
      typeSerial0: KSerializer<T>
    ) {
      // The element serializer for T is wrapped by SummaryBody.serializer, which the companion
      // inherits from SummarySerializerFactory.
      output.encodeSerializableElement(serialDesc, 0, SummaryBody.serializer(typeSerial0), self.success)
    }
  }

  /** Inner class holding a list of data. */
  data class SummaryBody<T>(
    /** List of data items. */
    @SerialName("data")
    val data: List<T>
  ) {
    /** Deserialization constructor; [seen0] holds one bit per element that was read. */
    constructor(seen0: Int, data: List<T>?) : this(kotlin.run {
      if (1 != (seen0 and 1)) throwMissingFieldException(seen0, 1, descriptor)
      data!!
    })

    /**
     * toString names the class Success, matching the serial name in the descriptor below rather
     * than the class name.
     */
    override fun toString(): String = "Success(data=$data)"

    companion object : SummarySerializerFactory() {
      @JvmField
      val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
          PluginGeneratedSerialDescriptor("com.g2.app.data.model.SummaryResp.Success", null, 1).apply {
            addElement("data", false)
          }

      @JvmStatic
      fun <T> writeSelf(
        self: SummaryBody<T>,
        output: CompositeEncoder,
        serialDesc: SerialDescriptor,
        typeSerial0: KSerializer<T>
      ) {
        output.encodeSerializableElement(serialDesc, 0, ListSerializer(typeSerial0), self.data)
      }
    }
  }
}
