/*
 * Passes the stored boolean, boxed, with StaticTitleProvider.INSTANCE to the two-argument function
 * in callbacks.b; invoke builds a copy with f and runs its h.
 */
package app.feed;

import app.ui.StaticTitleProvider;

public final class SetEnabledStep extends x9.i_2 implements F9.e_2 {
    public final android.support.v4.media.session.y_2 callbacks;
    public final boolean enabled;

    public SetEnabledStep(android.support.v4.media.session.y_2 callbacks, boolean z, v9.c_2 continuation) {
        super(2, continuation);
        this.callbacks = callbacks;
        this.enabled = z;
    }

    /**
     * The copy keeps both callbacks and enabled, so true stays true and false stays false; obj is
     * ignored.
     */
    @Override
    public final v9.c_2 f(Object obj, v9.c_2 continuation) {
        return new SetEnabledStep(this.callbacks, this.enabled, continuation);
    }

    /**
     * obj2 is cast to kotlin.coroutines.Continuation here; h runs on the copy and invoke returns
     * Unit.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        SetEnabledStep setEnabledStep = (SetEnabledStep) f((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        setEnabledStep.h(unit);
        return unit;
    }

    @Override
    public final Object h(Object obj) {
        com.google.android.gms.internal.measurement.r1_2.P(obj);
        ((kotlin.jvm.functions.Function2) this.callbacks.b).invoke(Boolean.valueOf(this.enabled), StaticTitleProvider.INSTANCE);
        return kotlin.Unit.INSTANCE;
    }
}
