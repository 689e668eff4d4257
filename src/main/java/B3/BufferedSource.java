package B3;

import app.references.LeakReporter;

import com.facebook.common.references.CloseableReference;
import com.facebook.common.references.ResourceReleaser;
import com.facebook.common.references.SharedReference;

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

    /**
     * A first handle to value: releaser takes the value back when the last handle closes, and
     * reporter hears of a handle that was finalized without being closed.
     */
    public static <T> BufferedSource of(T value, ResourceReleaser<T> releaser, LeakReporter reporter) {
        return new BufferedSource(CloseableReference.of(value, releaser, new CloseableReference.LeakHandler() {
            @Override
            public void reportLeak(SharedReference<Object> reference, Throwable stacktrace) {
                reporter.onFinalized(reference::get, stacktrace);
            }

            @Override
            public boolean requiresStacktrace() {
                return false;
            }
        }));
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
