/*
 * List header entity with a Title, an optional icon and tag, and an optional ActionEntity.
 */
package app.entity

import app.ui.Title

data class HeaderEntity(
    val id: Int,
    val icon: Int?,
    val title: Title,
    val tag: String?,
    val action: ActionEntity?
) : ListEntity
