package F0;

import com.facebook.imagepipeline.cache.CountingMemoryCache;

/** Told when a cache entry becomes, or stops being, held only by the cache. */
public interface TapGestureDetector extends CountingMemoryCache.EntryStateObserver<Object> {
}
