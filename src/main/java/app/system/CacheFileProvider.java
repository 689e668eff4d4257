package app.system;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.cache.DiskCache;

import java.io.File;

/**
 * Cache keyed by Key: getCacheFile maps a key to a file, write stores one.
 */
public interface CacheFileProvider {
    File getCacheFile(Key key);

    void write(Key key, DiskCache.Writer writer);
}
