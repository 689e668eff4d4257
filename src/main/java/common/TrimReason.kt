package common

import com.facebook.common.memory.MemoryTrimType

/** Why memory is trimmed; [type] is Fresco's value. */
enum class TrimReason(@JvmField val type: MemoryTrimType) {
    OnCloseToDalvikHeapLimit(MemoryTrimType.OnCloseToDalvikHeapLimit),
    OnAppBackgrounded(MemoryTrimType.OnAppBackgrounded),
    OnSystemLowMemoryWhileAppInForeground(MemoryTrimType.OnSystemLowMemoryWhileAppInForeground),
}
