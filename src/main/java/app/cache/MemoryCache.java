package app.cache;

import A3.Trimmable;
import B3.BufferedSource;
import x3.Predicate;

/**
 * An object that supplies a method to fetch a cached {@link BufferedSource}.
 */
public interface MemoryCache extends Trimmable {
    int getSizeInBytes(Predicate size);

    BufferedSource put(Object key, BufferedSource value);

    /**
     * ListenedMemoryCache reports a null result as a miss.
     */
    BufferedSource get(Object key);

}
