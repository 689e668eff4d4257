/*
 * Coroutine body that calls the two-argument function held in y_2's field b with false and
 * StaticTitleProvider.INSTANCE, then finishes with Unit. invoke builds a fresh copy through
 * create, which ignores the scope argument. It runs that copy's body at once with Unit as the
 * resume value, so nothing here suspends and the caller always gets Unit back.
 */
package app.feed;

import android.support.v4.media.session.y_2;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.ui.StaticTitleProvider;

import com.google.android.gms.internal.measurement.r1_2;

public final class SessionCollectSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final y_2 this$0;

    public SessionCollectSuspend(y_2 _this, Continuation $completion) {
        super(2, $completion);
        this.this$0 = _this;
    }

    @Override
    public final Continuation create(Object obj, Continuation $completion) {
        return new SessionCollectSuspend(this.this$0, $completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        r1_2.P(obj);
        ((Function2) this.this$0.b).invoke(Boolean.FALSE, StaticTitleProvider.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SessionCollectSuspend lambda = (SessionCollectSuspend) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }
}
