package app.entity

import text.AdText

/**
 * A plan offered for purchase, as a plan tab: its id, name and tags, its price (the count), the
 * duration it buys (the title) and the payment methods it can be paid with (the items). Only the
 * chosen flag changes.
 */
data class PlanTab(
    private val planId: Int,
    private val planName: AdText,
    private val planTag: AdText?,
    private val planSubtitle: AdText?,
    private val duration: AdText,
    private val price: Int,
    private val payMethods: List<PayEntity>,
    private var chosen: Boolean = false,
) : TabItem {
    override fun getId(): Int = planId
    override fun getName(): AdText = planName
    override fun getTag(): AdText? = planTag
    override fun getSubtitle(): AdText? = planSubtitle
    override fun getTitle(): AdText = duration
    override fun getCount(): Int = price
    override fun getItems(): List<PayEntity> = payMethods
    override fun isEnabled(): Boolean = chosen
    override fun setEnabled(enabled: Boolean) {
        chosen = enabled
    }
}
