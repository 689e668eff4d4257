// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package trigger

import android.net.NetworkRequest
import network.TriggerSet

/** Builds a stored network requirement from its capabilities and transports (API 28+). */
object TriggerFactory {
    @JvmStatic
    fun create(capabilities: IntArray, transports: IntArray): TriggerSet {
        val builder = NetworkRequest.Builder()
        for (capability in capabilities) builder.addCapability(capability)
        for (transport in transports) builder.addTransportType(transport)
        return TriggerSet(builder.build())
    }
}
