package collect

import com.google.common.collect.ImmutableMap
import javax.inject.Provider

/**
 * Builds the immutable map of worker factory providers, keyed by worker class name, from
 * [entries], where keys and values alternate ([size] entries).
 */
object AssistedFactoryMap {
    @JvmStatic
    fun create(size: Int, entries: Array<Any?>, builder: Any?): Map<String, Provider<*>> {
        val map = ImmutableMap.builder<String, Provider<*>>()
        for (i in 0 until size) {
            map.put(entries[2 * i] as String, entries[2 * i + 1] as Provider<*>)
        }
        return map.build()
    }
}
