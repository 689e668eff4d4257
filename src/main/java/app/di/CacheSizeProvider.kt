/*
 * Sizes a cache from the app's memory class. The class in megabytes becomes a byte count, which
 * picks a fixed 1, 2 or 4 MB on small devices and one eighth of the bytes otherwise. That size
 * goes into a CacheConfig with fixed limits.
 */
package app.di

import android.app.ActivityManager
import android.content.Context
import app.cache.CacheConfig
import com.g2.app.App
import suppliers.ValueProvider
import java.util.concurrent.TimeUnit

class CacheSizeProvider(@JvmField val app: App) : ValueProvider {
    override fun get(): Any {
        val manager = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val mem = manager.memoryClass
        val availableBytes = minOf(mem * 1024 * 1024, Int.MAX_VALUE)

        // Worked example: memoryClass 192 gives 201,326,592 bytes, which is not below 64 MB, so
        // the size is 25,165,824 (24 MB). memoryClass 24 gives 25,165,824 bytes, which is below 32
        // MB, so the size is 2 MB.
        val dynamicDiskCache = when {
            availableBytes < 16 * 1024 * 1024 -> 1 * 1024 * 1024
            availableBytes < 32 * 1024 * 1024 -> 2 * 1024 * 1024
            availableBytes < 64 * 1024 * 1024 -> 4 * 1024 * 1024
            else -> availableBytes / 8
        }

        return CacheConfig(
            dynamicDiskCache,
            256,
            Int.MAX_VALUE,
            TimeUnit.MINUTES.toMillis(5L),
            Int.MAX_VALUE
        )

    }

}
