/*
 * Forwards a fixed DialogContent to the function stored in callbacks.d; invoke clones the step
 * with f, then runs the clone's h with Unit.
 */
package app.feed;

import app.data.model.DialogContent;

public final class ForwardItemFinalStep extends x9.i_2 implements F9.e_2 {
    public final android.support.v4.media.session.y_2 callbacks;
    public final DialogContent item;

    public ForwardItemFinalStep(android.support.v4.media.session.y_2 callbacks, DialogContent dialogContent, v9.c_2 continuation) {
        super(2, continuation);
        this.callbacks = callbacks;
        this.item = dialogContent;
    }

    /**
     * The scope argument is not used; callbacks and item are copied unchanged and only the
     * continuation is new.
     */
    @Override
    public final v9.c_2 f(Object obj, v9.c_2 continuation) {
        return new ForwardItemFinalStep(this.callbacks, this.item, continuation);
    }

    /**
     * invoke casts its two arguments, runs h on the fresh copy rather than on this object, and
     * returns Unit.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ForwardItemFinalStep forwardItemFinalStep = (ForwardItemFinalStep) f((kotlinx.coroutines.CoroutineScope) obj, (v9.c_2) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        forwardItemFinalStep.h(unit);
        return unit;
    }

    @Override
    public final Object h(Object obj) {
        com.google.android.gms.internal.measurement.r1_2.P(obj);
        ((kotlin.jvm.functions.Function1) this.callbacks.d).invoke(this.item);
        return kotlin.Unit.INSTANCE;
    }
}
