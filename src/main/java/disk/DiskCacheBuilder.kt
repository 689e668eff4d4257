/*
 * Fresco disk cache settings are collected here: each property setter stores the value and passes
 * it straight to the wrapped builder, so the config is built from builder once the properties are
 * set.
 */
package disk

import android.content.Context
import com.facebook.cache.disk.DiskCacheConfig
import storage.ByteSource

/** Fresco's DiskCacheConfig.Builder with its settings as properties; each one is set on [builder]. */
class DiskCacheBuilder(context: Context) {
    @JvmField
    val builder: DiskCacheConfig.Builder = DiskCacheConfig.newBuilder(context)

    /**
     * A null is stored but not passed on, so the builder keeps whatever directory supplier it had
     * before.
     */
    var directorySupplier: ByteSource? = null
        set(value) {
            field = value
            if (value != null) builder.setBaseDirectoryPathSupplier(value)
        }

    var directoryName: String? = null
        set(value) {
            field = value
            if (value != null) builder.setBaseDirectoryName(value)
        }

    var maxSize: Long = 0
        set(value) {
            field = value
            builder.setMaxCacheSize(value)
        }
}
