package app.home.adapter

/**
 * The plan list adapter that reports plan taps and toggles to a [PlanActionListener]
 * ([PlanItemRegistry]'s listener constructor), as the pager delegates name it.
 */
typealias PlanListenerHolder = PlanItemRegistry
