package app.cache;

import A3.Trimmable;

/**
 * {@link MemoryCache} that can be trimmed.
 */
public interface TrimmableMemoryCache extends MemoryCache, Trimmable {
}
