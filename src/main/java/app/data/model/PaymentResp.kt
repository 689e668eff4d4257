/*
 * Models a payment reply with an optional response that carries a payment URL and an optional
 * status with a code and a message. The outer class uses the plugin-generated kotlinx serializer.
 * The two nested classes are bound to PaymentRespResponseSerializer and
 * PaymentRespStatusSerializer, which decode into the mask-taking constructors here and encode
 * through each companion's write. Gson reads the same classes by their @SerializedName keys, which
 * differ from the kotlinx element names: url against paymentUrl, and message against msg.
 */
package app.data.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.throwMissingFieldException
import com.google.gson.annotations.SerializedName

@Serializable
class PaymentResp(
        @field:SerializedName("response")
        val response: PaymentRespResponse?,
        @field:SerializedName("status")
        val status: PaymentRespStatus?) {

    @Serializable(with = PaymentRespStatusSerializer::class)
    class PaymentRespStatus(
            @field:SerializedName("code")
            val code: Int,
            @field:SerializedName("message")
            val message: String) {

        /** 反序列化用：seen 为已读到字段的位掩码，缺少必填字段时抛出异常 */
        @OptIn(InternalSerializationApi::class)
        constructor(seen: Int, code: Int, message: String?) : this(
                kotlin.run {
                    // Both fields are required: bit 0 is code and bit 1 is message. A status that
                    // carries only code gives seen 1, and 1 and 3 = 1, which is not 3, so it
                    // throws. The check runs before the cast on message.
                    if (3 != (seen and 3)) {
                        throwMissingFieldException(seen, 3, PaymentRespStatusSerializer.descriptor)
                    }
                    code
                },
                message as String)

        override fun toString(): String {
            return "Status(code=$code, msg=$message)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PaymentRespStatus) return false
            if (code != other.code) return false
            if (message != other.message) return false
            return true
        }

        override fun hashCode(): Int {
            // Uses the same fields as equals. For example, code 2 and a message hash h give 62 +
            // h.
            return code * 31 + message.hashCode()
        }

        companion object PaymentRespStatusCompanion {
            /**
             * 功能描述 : 写序列化数据
             */
            fun write(self: PaymentRespStatus, output: CompositeEncoder, serialDesc: SerialDescriptor) {
                // Index 0 then index 1, matching the order in PaymentRespStatusSerializer's
                // descriptor.
                output.encodeIntElement(serialDesc, 0, self.code)
                output.encodeStringElement(serialDesc, 1, self.message)
            }
        }
    }

    @Serializable(with = PaymentRespResponseSerializer::class)
    class PaymentRespResponse(
            @field:SerializedName("url")
            val paymentUrl: String) {

        /** 反序列化用：seen 为已读到字段的位掩码，缺少必填字段时抛出异常 */
        @OptIn(InternalSerializationApi::class)
        constructor(seen: Int, paymentUrl: String?) : this(
                kotlin.run {
                    // The single required field is bit 0. A mask of 0 means url was missing, and
                    // the constructor throws before the cast to String.
                    if (1 != (seen and 1)) {
                        throwMissingFieldException(seen, 1, PaymentRespResponseSerializer.descriptor)
                    }
                    paymentUrl as String
                })

        override fun toString(): String {
            return "Response(paymentUrl=$paymentUrl)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PaymentRespResponse) return false
            if (paymentUrl != other.paymentUrl) return false
            return true
        }

        override fun hashCode(): Int {
            return paymentUrl.hashCode()
        }


        companion object PaymentRespResponseCompanion {
            /**
             * 功能描述 : 写序列化数据
             */
            fun write(self: PaymentRespResponse, output: CompositeEncoder, serialDesc: SerialDescriptor) {
                output.encodeStringElement(serialDesc, 0, self.paymentUrl)
            }
        }
    }

    override fun toString(): String {
        return "PaymentResp(response=$response, status=$status)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentResp) return false
        if (response != other.response) return false
        if (status != other.status) return false
        return true
    }

    override fun hashCode(): Int {
        // Either child may be null and then adds 0, which matches equals, where two nulls are
        // equal.
        var result = response?.hashCode() ?: 0
        result = 31 * result + (status?.hashCode() ?: 0)
        return result
    }

}
