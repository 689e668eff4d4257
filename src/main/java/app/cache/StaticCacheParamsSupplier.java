package app.cache;

import java.util.concurrent.TimeUnit;

import x3.ValueProvider;

/**
 * A {@link ValueProvider} that picks cache parameters from the maximum heap size:
 *
 * <ul>
 *   <li>1MB of memory cache if the heap is smaller than 16MB.
 *   <li>2MB of memory cache if the heap is smaller than 32MB.
 *   <li>4MB of memory cache otherwise.
 *   <li>1/8th of the memory cache size as the last parameter.
 * </ul>
 */
public final class StaticCacheParamsSupplier implements ValueProvider {
    public static final long DEFAULT_EXPIRY_MS = TimeUnit.MINUTES.toMillis(5);

    @Override
    public final Object get() {
        // maxMemory is a long; clamping before the cast keeps heaps over 2 GB from wrapping to a
        // negative int.
        int maxCacheSize = (int) Math.min(Runtime.getRuntime().maxMemory(), Integer.MAX_VALUE);

        int maxCacheEntries = Integer.MAX_VALUE;
        long maxCacheEntryEvictionQueueDuration = DEFAULT_EXPIRY_MS;

        if (maxCacheSize < 16 * 1048576) {
            maxCacheSize = 1 * 1048576;
        } else if (maxCacheSize < 32 * 1048576) {
            maxCacheSize = 2 * 1048576;
        } else {
            maxCacheSize = 4 * 1048576;
        }

        // The eviction queue may hold as many bytes as the cache, and one entry may take an eighth
        // of it: a 4 MB cache allows 512 KB entries.
        return new FlowMapAdapter(
                maxCacheSize, maxCacheEntries, maxCacheSize, maxCacheEntryEvictionQueueDuration, maxCacheSize / 8);
    }
}
