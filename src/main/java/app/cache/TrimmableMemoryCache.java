package app.cache;

import com.facebook.common.memory.MemoryTrimmable;

/**
 * {@link MemoryCache} that can be trimmed.
 */
public interface TrimmableMemoryCache extends MemoryCache, MemoryTrimmable {
}
