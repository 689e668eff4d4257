package app.entity

/** A purchasable plan (a plan tab), under the name the feed's plan action uses. */
typealias PlanItem = TabItem
