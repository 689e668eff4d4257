package app.home.adapter

/**
 * Holds the listener that the plan sections' toggle clicks ([ToggleClickListener]) go to; it is read
 * at click time, so a click while it is null is dropped.
 */
class AccountViewModel {
    @JvmField
    var actionListener: PlanActionListener? = null
}
