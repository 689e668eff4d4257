package B3;

import com.facebook.common.references.CloseableReference;

import java.io.Closeable;

/**
 * A shared, closeable handle to a cached value (Fresco's CloseableReference under the name the
 * cache code uses). Clones share the value; it is released when the last handle is closed.
 */
public final class BufferedSource implements Closeable {
    public final CloseableReference<?> ref;

    public BufferedSource(CloseableReference<?> ref) {
        this.ref = ref;
    }

    /** A new handle to the same value, or null when the source is null or already closed. */
    public static BufferedSource cloneOrNull(BufferedSource source) {
        if (source == null) {
            return null;
        }
        CloseableReference<?> clone = CloseableReference.cloneOrNull(source.ref);
        return clone == null ? null : new BufferedSource(clone);
    }

    public static void closeSafely(BufferedSource source) {
        if (source != null) {
            source.close();
        }
    }

    public Object get() {
        return ref.get();
    }

    public boolean isValid() {
        return ref.isValid();
    }

    @Override
    public void close() {
        ref.close();
    }
}
