package model

/** A purchasable plan (a plan tab), as the plan screen's callbacks name it. */
typealias PlanItem = app.entity.TabItem
