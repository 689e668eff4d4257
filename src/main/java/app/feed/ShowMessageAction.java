/*
 * A one-step action that calls the callback's b, cast to Function2, with FALSE and
 * StaticTitleProvider.INSTANCE, and returns kotlin.Unit. invoke casts its arguments to a
 * CoroutineScope and a Continuation, builds a fresh copy through f with the same context2, and
 * runs h on it. The scope itself is not used.
 */
package app.feed;

import app.ui.StaticTitleProvider;

public final class ShowMessageAction extends x9.i_2 implements F9.e_2 {
    public final android.support.v4.media.session.y_2 context2;

    public ShowMessageAction(android.support.v4.media.session.y_2 context2, v9.c_2 continuation) {
        super(2, continuation);
        this.context2 = context2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ShowMessageAction action = (ShowMessageAction) f((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        action.h(unit);
        return unit;
    }

    @Override
    public final Object h(Object obj) {
        com.google.android.gms.internal.measurement.r1_2.P(obj);
        ((kotlin.jvm.functions.Function2) this.context2.b).invoke(Boolean.FALSE, StaticTitleProvider.INSTANCE);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final v9.c_2 f(Object obj, v9.c_2 continuation) {
        return new ShowMessageAction(this.context2, continuation);
    }
}
