/*
 * Builds cache parameters from the device memory class that ActivityManager reports, each time get
 * is called. The memory class, in megabytes, picks a tiered total cache size. The other limits are
 * fixed: 256 entries, Integer.MAX_VALUE for eviction queue size and entry size, and a five-minute
 * eviction queue duration.
 */
package app.cache;

import android.app.ActivityManager;

import java.util.concurrent.TimeUnit;

import x3.ValueProvider;

/**
 * A {@link ValueProvider} that decides the cache configuration at run time based on the memory class of
 * the current device.
 */
public final class DynamicCacheParamsSupplier implements ValueProvider {
    public static final long DEFAULT_TIMEOUT_MS = TimeUnit.MINUTES.toMillis(5);
    public final ActivityManager activityManager;

    public DynamicCacheParamsSupplier(ActivityManager activityManager) {
        this.activityManager = activityManager;
    }

    @Override
    public final Object get() {
        int memoryClass = activityManager.getMemoryClass();
        int maxCacheSize = Math.min(memoryClass * 1048576, Integer.MAX_VALUE);

        int maxCacheEntrySize = Integer.MAX_VALUE;
        int maxCacheEntries = 256;
        int maxEvictionQueueSize = Integer.MAX_VALUE;
        long maxCacheEntryEvictionQueueDuration = DEFAULT_TIMEOUT_MS;

        // Example: a memory class of 48 gives 48 MB, which is under 64 MB, so the cache gets 6 MB;
        // a class of 256 gives a quarter of 256 MB, so 64 MB.
        if (maxCacheSize < 32 * 1048576) {
            maxCacheSize = 4 * 1048576;
        } else if (maxCacheSize < 64 * 1048576) {
            maxCacheSize = 6 * 1048576;
        } else {
            maxCacheSize = maxCacheSize / 4;
        }

        return new FlowMapAdapter(
                maxCacheSize, maxCacheEntries, maxEvictionQueueSize, maxCacheEntryEvictionQueueDuration, maxCacheEntrySize);
    }
}
