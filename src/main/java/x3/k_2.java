package x3;

import com.facebook.common.internal.Throwables;

/** Fresco's Throwables under its renamed name: h rethrows t, unchecked exceptions and errors as they are. */
public final class k_2 {
    private k_2() {
    }

    public static void h(Throwable t) {
        throw Throwables.propagate(t);
    }
}
