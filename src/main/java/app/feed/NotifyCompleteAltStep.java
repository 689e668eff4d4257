package app.feed;

/**
 * Only calls callbacks.c with the unit value, the same as NotifyCompleteStep and NotifyStep.
 */
public final class NotifyCompleteAltStep extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final android.support.v4.media.session.y_2 callbacks;

    public NotifyCompleteAltStep(android.support.v4.media.session.y_2 callbacks, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.callbacks = callbacks;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new NotifyCompleteAltStep(this.callbacks, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is neither an kotlinx.coroutines.CoroutineScope nor null throws ClassCastException before h
        // runs.
        NotifyCompleteAltStep notifyCompleteAltStep = (NotifyCompleteAltStep) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        notifyCompleteAltStep.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        com.google.android.gms.internal.measurement.r1_2.P(obj);
        ((kotlin.jvm.functions.Function1) this.callbacks.c).invoke(kotlin.Unit.INSTANCE);
        return kotlin.Unit.INSTANCE;
    }
}
