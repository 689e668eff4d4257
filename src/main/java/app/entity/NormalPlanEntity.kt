/*
 * Selectable plan item implementing NormalPlanFields, which is imported under the alias TabItem.
 */
package app.entity

import app.entity.NormalPlanFields as TabItem
import text.AdText
import text.Text

/**
 * Only days and weight are not overrides of TabItem; isSelected defaults to false and is mutable.
 */
data class NormalPlanEntity(
    override val id: Int,
    override val name: AdText,
    override val tag: Text?,
    override val tag2: Text?,
    val days: Int,
    override val daysUnit: AdText,
    override val price: Int,
    override val payMethod: ArrayList<String>,
    val weight: Int,
    override var isSelected: Boolean = false,
) : TabItem
