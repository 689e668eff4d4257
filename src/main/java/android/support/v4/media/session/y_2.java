package android.support.v4.media.session;

/**
 * The three callbacks a view-model request reports through. Callers cast each field to the
 * function type they expect:
 * b - loading state, a Function2 of (Boolean showing, Title message);
 * c - success, a Function1 of the result;
 * d - failure, a Function1 of the DialogContent to show.
 * Any of them may be null when the caller does not listen for that outcome.
 */
public final class y_2 {
    public final Object b;
    public final Object c;
    public final Object d;

    public y_2(Object b, Object c, Object d) {
        this.b = b;
        this.c = c;
        this.d = d;
    }

    /**
     * The kind of holder when built with one: 18 is committed keyboard content on SDKs before 25
     * (b = content URI, c = its ClipDescription, d = the link URI). 0 for the callback holder.
     */
    public int e;

    public y_2(Object b, Object c, Object d, int kind) {
        this(b, c, d);
        this.e = kind;
    }

    /**
     * As a reference cleaner (c = its ReferenceQueue): cleans up a reference the cleaner thread took
     * off the queue. The reference is cleared and, when b holds the registered references, removed
     * from them.
     */
    public void o(Object reference) {
        java.lang.ref.Reference<?> ref = (java.lang.ref.Reference<?>) reference;
        ref.clear();
        if (b instanceof java.util.Collection) {
            synchronized (b) {
                ((java.util.Collection<?>) b).remove(ref);
            }
        }
    }

    /** Gives a bundle copied from media metadata this class loader, so its parcelables can be read. */
    public static void v(android.os.Bundle bundle) {
        if (bundle != null) {
            bundle.setClassLoader(y_2.class.getClassLoader());
        }
    }
}
