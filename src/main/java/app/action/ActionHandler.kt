package app.action

/** The plan screen opened from the floating button ([kind] 2), recorded as [app.plan.PlanEntryLog] records it. */
class ActionHandler(private val kind: Int) {
    fun dispatch() = app.plan.PlanEntryLog(kind).record()
}
