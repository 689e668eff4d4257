package app.feed;

import app.ui.Title;

/**
 * Turns the flag on with the resource id shared by the error, info and warning steps, so the text
 * shown is the same.
 */
public final class ShowStatusMessageStep extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final android.support.v4.media.session.y_2 callbacks;

    public ShowStatusMessageStep(android.support.v4.media.session.y_2 callbacks, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.callbacks = callbacks;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ShowStatusMessageStep(this.callbacks, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Throws ClassCastException unless obj is a kotlinx.coroutines.flow.FlowCollector or null.
        ShowStatusMessageStep showStatusMessageStep = (ShowStatusMessageStep) create((kotlinx.coroutines.flow.FlowCollector) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        showStatusMessageStep.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        ((kotlin.jvm.functions.Function2) this.callbacks.b).invoke(Boolean.TRUE, new Title(new Object[0], 2131952181));
        return kotlin.Unit.INSTANCE;
    }
}
