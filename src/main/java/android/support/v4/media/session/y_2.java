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
}
