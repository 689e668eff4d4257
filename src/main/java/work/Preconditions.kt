package work

/** Precondition failures of the background jobs; the worker running the job reports failure. */
object Preconditions {
    /** Ends the current job: there is nothing for it to do. */
    @JvmStatic
    fun fail(): Nothing = throw IllegalStateException()
}
