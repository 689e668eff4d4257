package memory

import common.TrimReason
import com.facebook.common.memory.MemoryTrimmable
import com.facebook.common.memory.MemoryTrimmableRegistry
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The image pipeline's trimmable registry. The pipeline's caches and pools register here, and
 * [trim] passes a memory trim request (from App.onTrimMemory) on to each of them.
 */
class MemoryMonitor(@JvmField val kind: Int) : MemoryTrimmableRegistry {
    private val trimmables = CopyOnWriteArraySet<MemoryTrimmable>()

    override fun registerMemoryTrimmable(trimmable: MemoryTrimmable) {
        trimmables.add(trimmable)
    }

    override fun unregisterMemoryTrimmable(trimmable: MemoryTrimmable) {
        trimmables.remove(trimmable)
    }

    fun trim(reason: TrimReason) {
        for (trimmable in trimmables) {
            trimmable.trim(reason.type)
        }
    }
}
