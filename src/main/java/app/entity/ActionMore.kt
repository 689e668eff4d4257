/*
 * Action value implementing ActionEntity; id and keyword default to null when omitted.
 */
package app.entity

data class ActionMore(
    val type: String?,
    val id: Int? = null,
    val keyword: String? = null
) : ActionEntity
