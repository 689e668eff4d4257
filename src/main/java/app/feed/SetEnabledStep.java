package app.feed;

import app.ui.StaticTitleProvider;

/**
 * Unlike the show and hide steps, the flag value comes from the constructor. f copies it, and the
 * title is always the default.
 */
public final class SetEnabledStep extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final android.support.v4.media.session.y_2 callbacks;
    public final boolean enabled;

    public SetEnabledStep(android.support.v4.media.session.y_2 callbacks, boolean z, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.callbacks = callbacks;
        this.enabled = z;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new SetEnabledStep(this.callbacks, this.enabled, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Throws ClassCastException unless obj is an kotlinx.coroutines.CoroutineScope or null. enabled carries over
        // unchanged.
        SetEnabledStep setEnabledStep = (SetEnabledStep) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        setEnabledStep.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        ((kotlin.jvm.functions.Function2) this.callbacks.b).invoke(Boolean.valueOf(this.enabled), StaticTitleProvider.INSTANCE);
        return kotlin.Unit.INSTANCE;
    }
}
