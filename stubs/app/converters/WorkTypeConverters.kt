// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package converters

import android.net.NetworkRequest
import android.os.Build
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.WorkInfo
import java.io.ByteArrayInputStream
import java.io.ObjectInputStream

/** Converts the stored column values of a work row back to their WorkManager types. */
object WorkTypeConverters {
    @JvmStatic
    fun stateToInt(state: WorkInfo.State): Int = androidx.work.impl.model.WorkTypeConverters.stateToInt(state)

    @JvmStatic
    fun intToState(value: Int): WorkInfo.State = androidx.work.impl.model.WorkTypeConverters.intToState(value)

    @JvmStatic
    fun intToBackoffPolicy(value: Int): BackoffPolicy = androidx.work.impl.model.WorkTypeConverters.intToBackoffPolicy(value)

    @JvmStatic
    fun intToNetworkType(value: Int): NetworkType = androidx.work.impl.model.WorkTypeConverters.intToNetworkType(value)

    @JvmStatic
    fun byteArrayToSetOfTriggers(bytes: ByteArray): Set<Constraints.ContentUriTrigger> =
        androidx.work.impl.model.WorkTypeConverters.byteArrayToSetOfTriggers(bytes)

    /**
     * The stored network request: empty bytes mean none; otherwise the count of transports and the
     * transports, then the count of capabilities and the capabilities, each as an int.
     */
    @JvmStatic
    fun toNetworkRequest(bytes: ByteArray): NetworkRequest? {
        if (bytes.isEmpty() || Build.VERSION.SDK_INT < 28) {
            return null
        }
        ObjectInputStream(ByteArrayInputStream(bytes)).use { input ->
            val transports = IntArray(input.readInt()) { input.readInt() }
            val capabilities = IntArray(input.readInt()) { input.readInt() }
            val builder = NetworkRequest.Builder()
            transports.forEach { builder.addTransportType(it) }
            capabilities.forEach { builder.addCapability(it) }
            return builder.build()
        }
    }
}
