/*
 * Calls the function in callbacks.c with r9.y_2.a; invoke builds a copy with f, runs the copy's h
 * and returns r9.y_2.a.
 */
package app.feed;

public final class NotifyCompleteStep extends x9.i_2 implements F9.e_2 {
    public final android.support.v4.media.session.y_2 callbacks;

    public NotifyCompleteStep(android.support.v4.media.session.y_2 callbacks, v9.c_2 continuation) {
        super(2, continuation);
        this.callbacks = callbacks;
    }

    /**
     * Only callbacks moves into the new instance; the scope argument is ignored.
     */
    @Override
    public final v9.c_2 f(Object obj, v9.c_2 continuation) {
        return new NotifyCompleteStep(this.callbacks, continuation);
    }

    /**
     * obj and obj2 must be a CoroutineScope and a v9.c_2 for the casts to pass.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        NotifyCompleteStep notifyCompleteStep = (NotifyCompleteStep) f((kotlinx.coroutines.CoroutineScope) obj, (v9.c_2) obj2);
        r9.y_2 unit = r9.y_2.a;
        notifyCompleteStep.h(unit);
        return unit;
    }

    @Override
    public final Object h(Object obj) {
        com.google.android.gms.internal.measurement.r1_2.P(obj);
        ((F9.c_2) this.callbacks.c).invoke(r9.y_2.a);
        return r9.y_2.a;
    }
}
