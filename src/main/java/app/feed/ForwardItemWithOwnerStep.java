package app.feed;

import app.data.model.DialogContent;

/**
 * Forwards the captured item to callbacks.d and calls no other callback. f copies callbacks and
 * item, so reruns send the same object.
 */
public final class ForwardItemWithOwnerStep extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final android.support.v4.media.session.y_2 callbacks;
    public final DialogContent item;

    public ForwardItemWithOwnerStep(android.support.v4.media.session.y_2 callbacks, DialogContent dialogContent, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.callbacks = callbacks;
        this.item = dialogContent;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ForwardItemWithOwnerStep(this.callbacks, this.item, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj must be an kotlinx.coroutines.CoroutineScope or null. The unit value is returned no matter what h yields.
        ForwardItemWithOwnerStep forwardItemWithOwnerStep = (ForwardItemWithOwnerStep) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        forwardItemWithOwnerStep.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        com.google.android.gms.internal.measurement.r1_2.P(obj);
        ((kotlin.jvm.functions.Function1) this.callbacks.d).invoke(this.item);
        return kotlin.Unit.INSTANCE;
    }
}
