/*
 * Runs two callbacks in fixed order: the function in callbacks.b receives FALSE with
 * StaticTitleProvider.INSTANCE, then the one in callbacks.c receives FALSE.
 */
package app.feed;

import app.ui.StaticTitleProvider;

public final class HideLoadingStep extends x9.i_2 implements F9.e_2 {
    public final android.support.v4.media.session.y_2 callbacks;

    public HideLoadingStep(android.support.v4.media.session.y_2 callbacks, v9.c_2 continuation) {
        super(2, continuation);
        this.callbacks = callbacks;
    }

    /**
     * Rebuilds the step around the given continuation; callbacks is the only state to carry.
     */
    @Override
    public final v9.c_2 f(Object obj, v9.c_2 continuation) {
        return new HideLoadingStep(this.callbacks, continuation);
    }

    /**
     * invoke runs h on the fresh copy with r9.y_2.a and returns that same value, not h's result.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        HideLoadingStep hideLoadingStep = (HideLoadingStep) f((kotlinx.coroutines.CoroutineScope) obj, (v9.c_2) obj2);
        r9.y_2 unit = r9.y_2.a;
        hideLoadingStep.h(unit);
        return unit;
    }

    @Override
    public final Object h(Object obj) {
        com.google.android.gms.internal.measurement.r1_2.P(obj);
        android.support.v4.media.session.y_2 callbacks = this.callbacks;
        ((F9.e_2) callbacks.b).invoke(Boolean.FALSE, StaticTitleProvider.INSTANCE);
        ((F9.c_2) callbacks.c).invoke(Boolean.FALSE);
        return r9.y_2.a;
    }
}
