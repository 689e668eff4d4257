package app.cache;

import com.facebook.common.memory.MemoryTrimmable;
import com.facebook.common.references.CloseableReference;
import com.facebook.common.internal.Predicate;

/**
 * An object that supplies a method to fetch a cached {@link CloseableReference}.
 */
public interface MemoryCache extends MemoryTrimmable {
    int getSizeInBytes(Predicate size);

    CloseableReference put(Object key, CloseableReference value);

    /**
     * ListenedMemoryCache reports a null result as a miss.
     */
    CloseableReference get(Object key);

}
