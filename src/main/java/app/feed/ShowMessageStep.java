package app.feed;

import app.ui.Title;

/**
 * Turns the flag on with a string resource title. Its id differs from the one shared by the error,
 * info, warning and status steps.
 */
public final class ShowMessageStep extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final android.support.v4.media.session.y_2 callbacks;

    public ShowMessageStep(android.support.v4.media.session.y_2 callbacks, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.callbacks = callbacks;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ShowMessageStep(this.callbacks, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Requires a kotlinx.coroutines.flow.FlowCollector or null. The new instance, not this one, runs h.
        ShowMessageStep showMessageStep = (ShowMessageStep) create((kotlinx.coroutines.flow.FlowCollector) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        showMessageStep.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        ((kotlin.jvm.functions.Function2) this.callbacks.b).invoke(Boolean.TRUE, new Title(new Object[0], 2131952183));
        return kotlin.Unit.INSTANCE;
    }
}
