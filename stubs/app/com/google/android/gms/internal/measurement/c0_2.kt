// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package com.google.android.gms.internal.measurement

import android.os.Bundle

/** The queued task that logs event [name] with [params] through [client]. */
class c0_2(
    private val client: MeasurementClient,
    private val origin: String?,
    private val name: String,
    private val params: Bundle?,
    private val immediate: Boolean,
) : Runnable {
    override fun run() {
        client.analytics.logEvent(name, params)
    }
}
