package app.entity

/** A purchasable plan (a plan tab: normal or event plan), as the plan screen's view model names it. */
typealias PlanEntity = TabItem
