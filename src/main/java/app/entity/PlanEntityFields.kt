package app.entity

import text.AdText

/*
 * The plan entities (NormalPlanEntity, EventPlanEntity) override their tab fields as Kotlin
 * properties, which can't override the Java getters of TabItem; they implement these property
 * forms of a plan tab instead (each file imports its own as TabItem).
 */

/** A normal plan's tab: its name, tags, duration unit, price and payment channels, and whether it is chosen. */
interface NormalPlanFields {
    val id: Int
    val name: AdText
    val tag: AdText?
    val tag2: AdText?
    val daysUnit: AdText
    val price: Int
    val payMethod: List<String>
    var isSelected: Boolean
}

/** An event plan's tab: title (its duration unit), count (its price), subtitle and items (its payment methods). */
interface EventPlanFields {
    val id: Int
    val name: AdText
    val tag: AdText?
    var isSelected: Boolean
    val title: AdText
    val count: Int
    val subtitle: AdText?
    val items: List<Any>
}

/** A payment method of an event plan: a payment channel id and its type ([PayEntity]). */
typealias EventPayMethodEntity = PayEntity

/**
 * A normal plan as the plan list collector builds it: [icon] is the plan's name without its
 * bracketed label, [name] that label (the duration unit), [campaignType] the plan's tag text,
 * [minTag] its min_tag, [tag] its weight, [changeFee] its price and [payments] its payment channels
 * (their types). [price] (the event banner) is not part of a normal plan; the collector gives no
 * id, so the weight stands for it.
 */
fun NormalPlanEntity(
    days: Int,
    name: AdText,
    @Suppress("UNUSED_PARAMETER") price: AdText?,
    minTag: AdText?,
    campaignType: String?,
    icon: AdText,
    tag: Int,
    payments: List<PayEntity>,
    changeFee: Int,
): NormalPlanEntity = NormalPlanEntity(
    id = tag,
    name = icon,
    tag = campaignType?.let { app.util3.RawText(it) },
    tag2 = minTag,
    days = days,
    daysUnit = name,
    price = changeFee,
    payMethod = ArrayList(payments.map { it.type }),
    weight = tag,
)

/**
 * An event plan as the plan list collector builds it: as [NormalPlanEntity], plus [price], the
 * plan's banner image (its address), and [subTitle], the plan's id.
 */
fun EventPlanEntity(
    days: Int,
    name: app.util3.RawText,
    price: app.util3.RawText?,
    minTag: AdText?,
    campaignType: String?,
    icon: app.util3.RawText,
    tag: Int,
    subTitle: Any,
    payments: List<PayEntity>,
    changeFee: Int,
): EventPlanEntity = EventPlanEntity(
    id = subTitle as? Int ?: subTitle.toString().toIntOrNull() ?: tag,
    name = icon,
    tag = campaignType?.let { app.util3.RawText(it) },
    tag2 = minTag,
    days = days,
    daysUnit = name,
    price = changeFee,
    planImageUrl = price?.text.orEmpty(),
    payMethod = ArrayList(payments),
    weight = tag,
)
