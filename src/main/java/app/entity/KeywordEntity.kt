/*
 * Entity wrapping one keyword string, so data class equality compares only that string.
 */
package app.entity

data class KeywordEntity(
    val keyword: String
) : Entity
