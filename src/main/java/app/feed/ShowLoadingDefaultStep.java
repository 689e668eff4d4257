package app.feed;

import app.ui.StaticTitleProvider;

/**
 * Turns the flag on with the default title through callbacks.b, exactly as ShowLoadingStep and
 * ShowLoadingTrueStep do.
 */
public final class ShowLoadingDefaultStep extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final android.support.v4.media.session.y_2 callbacks;

    public ShowLoadingDefaultStep(android.support.v4.media.session.y_2 callbacks, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.callbacks = callbacks;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ShowLoadingDefaultStep(this.callbacks, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj must be a kotlinx.coroutines.flow.FlowCollector or null. The fresh instance created by f runs h.
        ShowLoadingDefaultStep showLoadingDefaultStep = (ShowLoadingDefaultStep) create((kotlinx.coroutines.flow.FlowCollector) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        showLoadingDefaultStep.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        ((kotlin.jvm.functions.Function2) this.callbacks.b).invoke(Boolean.TRUE, StaticTitleProvider.INSTANCE);
        return kotlin.Unit.INSTANCE;
    }
}
