/*
 * A disk cache with a size limit that finds and writes files through an EntryStore and keeps the
 * total bytes and entry count in CacheStats. Writes go through createEditor first, which may
 * rescan the store, then picks the size limit from free disk space and trims to 90% of it before
 * the store opens an editor. commitEdit then adds the new file to the totals. Reads and commits
 * also update a set of keys. All of this runs under the shared lock object, while the editor write
 * itself runs outside it.
 */
package cache

import android.os.StatFs
import android.os.SystemClock
import cachebase.CacheKey
import app.misc.support.CallbackKey
import app.misc.support.MixedHandler
import cachebase.MultiKey
import com.google.protobuf.A0_2
import config.DiskCacheConfig
import eviction.EvictionPolicy
import logging.LogPrinter
import logging.Logs
import ordering.IndexedComparator
import resource.CacheFile
import app.storage.StorageStatsCache
import time.WallClock
import writer.WriteRequest
import java.io.File
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.util.Collections
import java.util.HashSet
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock

class LimitedDiskCache(
    entryStore: EntryStore,
    serializer: EvictionPolicy,
    config: DiskCacheConfig,
    callbackKey: CallbackKey,
    logger: MixedHandler,
    service: ExecutorService
) : DiskCache {
    /**
     * Monitor for lookups, the key set, the size check before a write and commits;
     * entryStore.newEditor and the write in put run outside it.
     */
    val lock = Any()
    val minSize: Long
    val maxSize: Long
    val storageInfo: StorageStatsCache
    val entryStore: EntryStore
    val serializer: EvictionPolicy
    val logger: MixedHandler
    val stats: CacheStats
    val clock: WallClock
    val keys: HashSet<String>
    /**
     * The size limit in force: it starts at maxSize and is set again to minSize or maxSize on
     * every createEditor call.
     */
    var currentSize: Long
    /**
     * -1 means no successful scan yet, which makes needsCleanup scan on its next call.
     */
    var lastCleanupTime: Long

    init {
        minSize = config.minSize
        maxSize = config.maxSize
        currentSize = maxSize
        // A single StorageStatsCache is created lazily under the class monitor, so every cache
        // instance shares the same disk stats.
        storageInfo = synchronized(StorageStatsCache::class.java) {
            if (StorageStatsCache.instance == null) {
                StorageStatsCache.instance = StorageStatsCache()
            }
            StorageStatsCache.instance!!
        }
        this.entryStore = entryStore
        this.serializer = serializer
        this.lastCleanupTime = -1L
        this.logger = logger
        // lastCount starts at -1, so the first cleanUp never matches its scanned count and always
        // stores the totals it finds.
        stats = CacheStats().also {
            it.dirty = false
            it.lastSize = -1L
            it.lastCount = -1L
        }
        clock = WallClock.INSTANCE
        keys = HashSet()
        CountDownLatch(0)
    }

    /**
     * Tries each name from the list in order and returns the first entry found. On a hit that name
     * joins keys. On a miss the last name tried is removed. An IOException gives null.
     */
    override fun get(multiKey: MultiKey): CacheFile? {
        val trace = Tracer.start()
        var key: String? = null
        try {
            synchronized(lock) {
                val names = com.bumptech.glide.c_2.m(multiKey)
                var result: CacheFile? = null
                for (i in names.indices) {
                    key = names[i] as String?
                    result = entryStore.findEntry(key, multiKey)
                    if (result != null) break
                }
                if (result == null) {
                    if (key != null) keys.remove(key!!)
                    return null
                }
                keys.add(key!!)
                return result
            }
        } catch (e: IOException) {
            return null
        } finally {
            trace.stop()
        }
    }

    /**
     * Derives the disk key under the lock and rethrows an encoding failure unchecked. It then
     * makes room, writes through the editor and commits. An IOException is logged at Android's
     * ERROR priority (6) and rethrown.
     */
    @Throws(IOException::class)
    override fun put(key: CacheKey, writer: WriteRequest): CacheFile {
        val trace = Tracer.start()
        val diskKey: String
        synchronized(lock) {
            diskKey = try {
                com.bumptech.glide.c_2.r(key)
            } catch (e: UnsupportedEncodingException) {
                throw RuntimeException(e)
            }
        }
        var result: CacheFile
        try {
            val editor = createEditor(diskKey, key)
            try {
                editor.v(writer)
                result = commitEdit(editor, diskKey)
                result.file.length()
                stats.size
            } finally {
                // This runs whether or not the commit succeeded, so a failed write leaves no temp
                // file behind; a failed delete is only logged.
                val temp: File = editor.c as File
                if (temp.exists() && !temp.delete()) {
                    Logs.log(LimitedDiskCache::class.java, "Failed to delete temp file")
                }
            }
        } catch (e: IOException) {
            if (Logs.logger.isLoggable(6)) {
                LogPrinter.print(6, LimitedDiskCache::class.java.simpleName, "Failed inserting a file into the cache", e)
            }
            throw e
        } finally {
            trace.stop()
        }
        return result
    }

    /**
     * Makes room before the store opens an editor, so the limit check and trim happen under the
     * lock but the editor is created outside it.
     */
    @Throws(IOException::class)
    fun createEditor(key: String, cacheKey: CacheKey): A0_2 {
        synchronized(lock) {
            val needed = needsCleanup()
            updateAvailableSpace()
            val size = stats.size
            // size was read before this block, so the trim check below still uses the old value
            // even after evictOldest and the second scan.
            if (size > currentSize && !needed) {
                stats.evictOldest()
                needsCleanup()
            }
            if (size > currentSize) {
                // For example, with currentSize at 100 MB and a recorded 120 MB, entries are
                // deleted until the total is below 90 MB.
                trimToSize(currentSize * 9 / 10)
            }
        }
        return entryStore.newEditor(key, cacheKey)
    }

    /**
     * Skips the scan and returns false only when stats are dirty, a scan has succeeded before and
     * it was at most 30 minutes ago; otherwise it returns cleanUp's result.
     */
    fun needsCleanup(): Boolean {
        val now = System.currentTimeMillis()
        if (synchronized(stats) { stats.dirty } &&
            lastCleanupTime != -1L &&
            now - lastCleanupTime <= RECENT_WINDOW_MILLIS
        ) {
            return false
        }
        return cleanUp()
    }

    /**
     * Totals every entry, filling any unknown (negative) size from the file length, and writes the
     * totals to stats only when the count or byte total differs. On an IOException it returns
     * false and keeps the old scan time.
     */
    fun cleanUp(): Boolean {
        val now = System.currentTimeMillis()
        try {
            val futureLimit = now + MAX_AGE_MILLIS
            var totalSize = 0L
            var count = 0
            var stale = false
            var maxFutureOffset = -1L
            for (entry in entryStore.allEntries()) {
                count++
                if (entry.size < 0) entry.size = entry.file.file.length()
                totalSize += entry.size
                if (entry.lastUsed() > futureLimit) {
                    stale = true
                    if (entry.size < 0) entry.size = entry.file.file.length()
                    maxFutureOffset = maxOf(entry.lastUsed() - now, maxFutureOffset)
                }
            }
            if ((synchronized(stats) { stats.lastCount } != count.toLong()) ||
                stats.size != totalSize
            ) {
                stats.set(totalSize, count.toLong())
            }
            lastCleanupTime = now
            return true
        } catch (e: IOException) {
            // the entries could not be listed; the recorded size is left as it was
        }
        return false
    }

    // Uses the smaller limit when the free disk space cannot hold the full cache.
    fun updateAvailableSpace() {
        // Type 1 reads the internal data StatFs and type 2 the external one; availableForCache is
        // the room left before maxSize.
        val storageType = if (entryStore.isExternal()) 2 else 1
        val availableForCache = maxSize - stats.size
        val info = storageInfo
        info.refresh()
        info.refresh()
        val stats: ReentrantLock = storageInfo.lock
        // tryLock means a refresh already running elsewhere is not waited for; the StatFs objects
        // from earlier are used as they are.
        if (stats.tryLock()) {
            try {
                if (SystemClock.uptimeMillis() - info.lastRefreshTime > StorageStatsCache.REFRESH_INTERVAL_MS) {
                    info.dataStats = StorageStatsCache.restatOrCreate(info.dataStats, info.dataDirectory)
                    info.externalStats = StorageStatsCache.restatOrCreate(info.externalStats, info.externalDirectory)
                    info.lastRefreshTime = SystemClock.uptimeMillis()
                }
            } finally {
                stats.unlock()
            }
        }
        val available: StatFs? = if (storageType == 1) info.dataStats else info.externalStats
        val availableBytes: Long = if (available != null) {
            val blockSize: Long = available.blockSizeLong
            available.availableBlocksLong * blockSize
        } else 0L
        // For example, with maxSize 50 MB and 30 MB used, 20 MB is needed: 15 MB free gives
        // minSize, and so does missing StatFs (0 bytes).
        currentSize = if (availableBytes <= 0 || availableBytes < availableForCache) {
            minSize
        } else {
            maxSize
        }
    }

    /**
     * The key and the file's length count toward keys and stats only once the commit returns.
     */
    fun commitEdit(editor: A0_2, key: String): CacheFile {
        synchronized(lock) {
            val cacheFile = editor.f()
            keys.add(key)
            stats.add(cacheFile.file.length(), 1L)
            return cacheFile
        }
    }

    /**
     * Deletes entries in eviction order until more than stats.size − maxSize bytes are gone, for
     * example more than 30 MB when 120 MB must fit in 90 MB. Deletes that return 0 or less are not
     * counted, stats are adjusted once, and the store is synced.
     */
    @Throws(IOException::class)
    fun trimToSize(maxSize: Long) {
        val entries = orderForEviction(entryStore.allEntries())
        val targetSize = stats.size - maxSize
        var count = 0
        var removedSize = 0L
        for (entry in entries) {
            if (removedSize > targetSize) break
            val size = entryStore.delete(entry)
            // The key leaves the set even when the delete reported no bytes.
            keys.remove(entry.key)
            if (size > 0) {
                count++
                removedSize += size
                Tracer.start().stop()
            }
        }
        stats.add(-removedSize, -count.toLong())
        entryStore.sync()
    }

    // Entries stamped too far in the future come first, the rest follow in comparator order.
    fun orderForEviction(entries: Collection<CacheEntry>): ArrayList<CacheEntry> {
        // It uses the same now-plus-2-hours cutoff as cleanUp; both lists are sized to the entry
        // count so neither has to grow.
        val maxAge = System.currentTimeMillis() + MAX_AGE_MILLIS
        val size = entries.size
        val recent = ArrayList<CacheEntry>(size)
        val old = ArrayList<CacheEntry>(size)
        for (entry in entries) {
            if (entry.lastUsed() > maxAge) {
                recent.add(entry)
            } else {
                old.add(entry)
            }
        }
        Collections.sort(old, IndexedComparator(13))
        recent.addAll(old)
        return recent
    }

    companion object {
        /**
         * A lastUsed time later than now plus this two-hour value counts as stamped in the future.
         */
        @JvmField
        val MAX_AGE_MILLIS = TimeUnit.HOURS.toMillis(2L)

        /**
         * For this 30-minute span after a scan, a dirty stats record lets needsCleanup skip
         * scanning again.
         */
        @JvmField
        val RECENT_WINDOW_MILLIS = TimeUnit.MINUTES.toMillis(30L)
    }
}
