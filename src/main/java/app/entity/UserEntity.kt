/*
 * User record that kotlinx.serialization can encode and decode.
 */
package app.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.sync.DataType

/**
 * SerialName fixes the serial name, so it stays the same if this class is renamed or moved.
 */
@Serializable
@SerialName("com.g2.app.data.entity.UserEntity")
data class UserEntity(
    val id: String,
    val email: String?,
    val isSigned: Boolean,
    val type: DataType,
    val vipExpiry: String?,
    val isFirstBuy: Boolean
)
