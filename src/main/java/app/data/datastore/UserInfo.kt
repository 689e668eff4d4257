/*
 * Serializable user record whose defaults fill any missing key on decoding: uid -1, email null,
 * level 0, vipExpiry null, isFirstBuy false.
 */
package app.data.datastore

/**
 * The class serial name is set explicitly and differs from this package path.
 */
@kotlinx.serialization.Serializable
@kotlinx.serialization.SerialName("com.g2.app.data.datastore.UserInfo")
public data class UserInfo(@kotlinx.serialization.SerialName("uid") public val uid: kotlin.Int = -1, @kotlinx.serialization.SerialName("email") public val email: kotlin.String? = null, @kotlinx.serialization.SerialName("level") public val level: kotlin.Int = 0, @kotlinx.serialization.SerialName("vipExpiry") public val vipExpiry: kotlin.String? = null, @kotlinx.serialization.SerialName("isFirstBuy") public val isFirstBuy: kotlin.Boolean = false)
