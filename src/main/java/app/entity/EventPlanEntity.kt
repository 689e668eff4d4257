/*
 * Describes one purchasable event plan and exposes it through the TabItem interface, mapping
 * title, count, subtitle and items from daysUnit, price, tag2 and payMethod.
 */
package app.entity

import app.entity.EventPlanFields as TabItem
import text.AdText
import text.ImageNotFoundException

data class EventPlanEntity(
    override val id: Int,
    override val name: ImageNotFoundException,
    override val tag: AdText?,
    val tag2: AdText?,
    val days: Int,
    val daysUnit: ImageNotFoundException,
    val price: Int,
    val planImageUrl: String,
    val payMethod: ArrayList<EventPayMethodEntity>,
    val weight: Int,
    override var isSelected: Boolean = false
) : TabItem {
    /**
     * The tab title comes from daysUnit, not from name.
     */
    override val title: AdText
        get() = daysUnit

    override val count: Int
        get() = price

    override val subtitle: AdText?
        get() = tag2

    /**
     * Exposed as List<Any>, so callers must cast entries back to EventPayMethodEntity.
     */
    override val items: List<Any>
        get() = payMethod
}
