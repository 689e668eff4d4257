package app.feed;

import app.data.model.DialogContent;

/**
 * Same behaviour as ForwardItemStep: the captured item goes to callbacks.d. Nothing else is
 * called, and a null item is passed on unchanged.
 */
public final class ForwardItemAltStep extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final android.support.v4.media.session.y_2 callbacks;
    public final DialogContent item;

    public ForwardItemAltStep(android.support.v4.media.session.y_2 callbacks, DialogContent dialogContent, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.callbacks = callbacks;
        this.item = dialogContent;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ForwardItemAltStep(this.callbacks, this.item, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Throws ClassCastException unless obj is an kotlinx.coroutines.CoroutineScope or null. The result of h is discarded.
        ForwardItemAltStep forwardItemAltStep = (ForwardItemAltStep) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        forwardItemAltStep.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        com.google.android.gms.internal.measurement.r1_2.P(obj);
        ((kotlin.jvm.functions.Function1) this.callbacks.d).invoke(this.item);
        return kotlin.Unit.INSTANCE;
    }
}
