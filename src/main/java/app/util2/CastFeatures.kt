package app.util2

import com.google.android.gms.common.Feature

/** The cast service features the analytics calls need. */
object CastFeatures {
    /** The analytics dictionaries feature. */
    @JvmField
    val ANALYTICS_FEATURE = Feature("analytics", 1L)
}
