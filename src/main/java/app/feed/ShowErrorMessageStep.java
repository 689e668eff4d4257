package app.feed;

import app.ui.Title;

/**
 * Turns the flag on with a fixed string resource title. The info, warning and status steps pass
 * the same id, so all four show one text.
 */
public final class ShowErrorMessageStep extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final android.support.v4.media.session.y_2 callbacks;

    public ShowErrorMessageStep(android.support.v4.media.session.y_2 callbacks, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.callbacks = callbacks;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ShowErrorMessageStep(this.callbacks, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Requires a kotlinx.coroutines.flow.FlowCollector or null, else ClassCastException. Only callbacks carries over.
        ShowErrorMessageStep showErrorMessageStep = (ShowErrorMessageStep) create((kotlinx.coroutines.flow.FlowCollector) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        showErrorMessageStep.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        ((kotlin.jvm.functions.Function2) this.callbacks.b).invoke(Boolean.TRUE, new Title(new Object[0], 2131952181));
        return kotlin.Unit.INSTANCE;
    }
}
