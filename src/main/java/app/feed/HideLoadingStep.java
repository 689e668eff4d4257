package app.feed;

import app.ui.StaticTitleProvider;

/**
 * Turns the flag off with the default title through callbacks.b, then calls callbacks.c with
 * false.
 */
public final class HideLoadingStep extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final android.support.v4.media.session.y_2 callbacks;

    public HideLoadingStep(android.support.v4.media.session.y_2 callbacks, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.callbacks = callbacks;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new HideLoadingStep(this.callbacks, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Throws ClassCastException unless obj is an kotlinx.coroutines.CoroutineScope or null. f ignores it and copies only
        // callbacks.
        HideLoadingStep hideLoadingStep = (HideLoadingStep) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        hideLoadingStep.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        com.google.android.gms.internal.measurement.r1_2.P(obj);
        // b runs before c. c gets a Boolean here but the unit value in the notify steps, so its
        // callable must accept both.
        android.support.v4.media.session.y_2 callbacks = this.callbacks;
        ((kotlin.jvm.functions.Function2) callbacks.b).invoke(Boolean.FALSE, StaticTitleProvider.INSTANCE);
        ((kotlin.jvm.functions.Function1) callbacks.c).invoke(Boolean.FALSE);
        return kotlin.Unit.INSTANCE;
    }
}
