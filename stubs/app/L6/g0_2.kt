// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package L6

/** The measurement service: [b] is its app id override (null or empty when none), [i] its logger. */
open class g0_2(@JvmField val i: P_2) {
    @JvmField
    var b: String? = null

    /** The app context. */
    @JvmField var a: android.content.Context? = null
    /** The persisted state queue. */
    @JvmField var h: Y_2 = Y_2()
    /** The main-thread scheduler. */
    @JvmField var j: f0_2 = f0_2()
    /** The service settings. */
    @JvmField var l: H1_2 = H1_2()
    /** The trigger tracker. */
    @JvmField var p: N0_2 = N0_2()
    /** The batch upload scheduler. */
    @JvmField var x: UploadScheduler = UploadScheduler()
    /** The config. */
    @JvmField var g: e_2 = e_2()

    private val connector = i1_2()

    /** The connection to the measurement service. */
    fun r(): i1_2 = connector

    companion object {
        /** Checks that a service component exists. */
        @JvmStatic
        fun k(component: Any?) {
            if (component == null) throw IllegalStateException("Component not created")
        }

        /** Checks that a service component exists (the settings kind). */
        @JvmStatic
        fun i(component: Any?) = k(component)

        /** Checks that a service component exists (the tracker kind). */
        @JvmStatic
        fun j(component: Any?) = k(component)

        /** Checks that a service component exists (the scheduler kind). */
        @JvmStatic
        fun h(component: Any?) = k(component)
    }
}
