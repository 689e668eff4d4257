package trace

import com.facebook.imagepipeline.systrace.FrescoSystrace

/** Fresco's systrace switch. */
object Tracing {
    @JvmStatic
    fun check(): Boolean = FrescoSystrace.isTracing()

    /** The same switch, read where a traced section would begin. */
    @JvmStatic
    fun mark(): Boolean = check()
}
