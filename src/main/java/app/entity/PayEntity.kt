/*
 * Identifies a payment option by a numeric id and a type string.
 */
package app.entity

data class PayEntity(
    val id: Int,
    val type: String
)
