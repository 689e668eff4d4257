// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package work

import android.net.NetworkRequest
import androidx.work.NetworkType

/**
 * The constraints of a work item as stored in its row: network request and type, the four
 * device conditions, the content-trigger delays and the content URI triggers.
 */
class Constraints(
    val networkRequest: Any?,
    val networkType: Any?,
    val requiresCharging: Boolean,
    val requiresDeviceIdle: Boolean,
    val requiresBatteryNotLow: Boolean,
    val requiresStorageNotLow: Boolean,
    val contentUpdateDelay: Long,
    val maxContentDelay: Long,
    val triggers: Set<*>?,
) {
    /** These constraints as WorkManager's Constraints. */
    fun toWorkConstraints(): androidx.work.Constraints {
        val type = networkType as? NetworkType ?: NetworkType.NOT_REQUIRED
        val builder = androidx.work.Constraints.Builder()
            .setRequiresCharging(requiresCharging)
            .setRequiresBatteryNotLow(requiresBatteryNotLow)
            .setRequiresStorageNotLow(requiresStorageNotLow)
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            builder.setRequiresDeviceIdle(requiresDeviceIdle)
        }
        val request = networkRequest as? NetworkRequest
        if (request != null && android.os.Build.VERSION.SDK_INT >= 28) {
            builder.setRequiredNetworkRequest(request, type)
        } else {
            builder.setRequiredNetworkType(type)
        }
        if (android.os.Build.VERSION.SDK_INT >= 24) {
            builder.setTriggerContentUpdateDelay(contentUpdateDelay, java.util.concurrent.TimeUnit.MILLISECONDS)
            builder.setTriggerContentMaxDelay(maxContentDelay, java.util.concurrent.TimeUnit.MILLISECONDS)
            triggers?.forEach {
                val trigger = it as androidx.work.Constraints.ContentUriTrigger
                builder.addContentUriTrigger(trigger.uri, trigger.isTriggeredForDescendants)
            }
        }
        return builder.build()
    }
}
