/*
 * Sends TRUE with StaticTitleProvider.INSTANCE to the function held in callbacks.b; invoke makes a
 * copy through f and runs the copy's h.
 */
package app.feed;

import app.ui.StaticTitleProvider;

public final class ShowLoadingFlagStep extends x9.i_2 implements F9.e_2 {
    public final android.support.v4.media.session.y_2 callbacks;

    public ShowLoadingFlagStep(android.support.v4.media.session.y_2 callbacks, v9.c_2 continuation) {
        super(2, continuation);
        this.callbacks = callbacks;
    }

    /**
     * callbacks is copied into the new instance; the first argument is dropped.
     */
    @Override
    public final v9.c_2 f(Object obj, v9.c_2 continuation) {
        return new ShowLoadingFlagStep(this.callbacks, continuation);
    }

    /**
     * A wrong argument type fails at the casts before h runs; otherwise Unit is returned.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ShowLoadingFlagStep showLoadingFlagStep = (ShowLoadingFlagStep) f((kotlinx.coroutines.flow.FlowCollector) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        showLoadingFlagStep.h(unit);
        return unit;
    }

    @Override
    public final Object h(Object obj) {
        com.google.android.gms.internal.measurement.r1_2.P(obj);
        ((kotlin.jvm.functions.Function2) this.callbacks.b).invoke(Boolean.TRUE, StaticTitleProvider.INSTANCE);
        return kotlin.Unit.INSTANCE;
    }
}
