package app.feed;

import app.ui.StaticTitleProvider;

public final class ShowMessageAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final android.support.v4.media.session.y_2 context2;

    public ShowMessageAction(android.support.v4.media.session.y_2 context2, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.context2 = context2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ShowMessageAction action = (ShowMessageAction) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Always reports false with the static title, whatever the resumed value. f builds a fresh
        // copy for each continuation.
        kotlin.ResultKt.throwOnFailure(obj);
        ((kotlin.jvm.functions.Function2) this.context2.b).invoke(Boolean.FALSE, StaticTitleProvider.INSTANCE);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ShowMessageAction(this.context2, continuation);
    }
}
