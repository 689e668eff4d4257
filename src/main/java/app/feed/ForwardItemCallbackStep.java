/*
 * Passes a stored DialogContent to the one-argument function held in callbacks.d; invoke makes a
 * new copy via f and runs h on it with Unit.
 */
package app.feed;

import app.data.model.DialogContent;

public final class ForwardItemCallbackStep extends x9.i_2 implements F9.e_2 {
    public final android.support.v4.media.session.y_2 callbacks;
    public final DialogContent item;

    public ForwardItemCallbackStep(android.support.v4.media.session.y_2 callbacks, DialogContent dialogContent, v9.c_2 continuation) {
        super(2, continuation);
        this.callbacks = callbacks;
        this.item = dialogContent;
    }

    /**
     * The new instance carries the same callbacks and item, so the copy behaves exactly like the
     * original; only the continuation differs.
     */
    @Override
    public final v9.c_2 f(Object obj, v9.c_2 continuation) {
        return new ForwardItemCallbackStep(this.callbacks, this.item, continuation);
    }

    /**
     * obj must be a CoroutineScope and obj2 a v9.c_2 or the casts fail; the result is Unit
     * whatever h yields.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ForwardItemCallbackStep forwardItemCallbackStep = (ForwardItemCallbackStep) f((kotlinx.coroutines.CoroutineScope) obj, (v9.c_2) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        forwardItemCallbackStep.h(unit);
        return unit;
    }

    @Override
    public final Object h(Object obj) {
        com.google.android.gms.internal.measurement.r1_2.P(obj);
        ((kotlin.jvm.functions.Function1) this.callbacks.d).invoke(this.item);
        return kotlin.Unit.INSTANCE;
    }
}
