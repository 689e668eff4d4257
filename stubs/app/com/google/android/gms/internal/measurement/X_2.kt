// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package com.google.android.gms.internal.measurement

/** The queued task that sets the analytics user id to [userId] through [client] ([kind] 0). */
class X_2(
    private val client: MeasurementClient,
    private val userId: String?,
    private val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> client.analytics.setUserId(userId)
            else -> throw IllegalArgumentException("Unknown measurement task kind $kind")
        }
    }
}
