package app.feed;

import android.support.v4.media.session.y_2;

import app.async.CoroutineScope;
import app.core.Unit;
import app.coroutines.Continuation;
import app.coroutines.internal.SuspendLambda;
import app.functions.Function1;
import app.functions.Function2;
import app.network.Response;

import com.google.android.gms.internal.measurement.r1_2;

/**
 * Behaves the same as SessionSuspendInvoke: it hands the captured response to this$0.d and
 * completes without suspending.
 */
public final class SessionSuspendInvokeAlt extends SuspendLambda implements Function2 {
    public final y_2 this$0;
    public final Response $response;

    public SessionSuspendInvokeAlt(y_2 _this, Response response, Continuation $completion) {
        super(2, $completion);
        this.this$0 = _this;
        this.$response = response;
    }

    @Override
    public final Continuation create(Object obj, Continuation $completion) {
        // The new instance carries the same this$0 and response as this one.
        return new SessionSuspendInvokeAlt(this.this$0, this.$response, $completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        r1_2.P(obj);
        ((Function1) this.this$0.d).invoke(this.$response);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds and runs a fresh instance, so calls share no state and always return
        // Unit.
        SessionSuspendInvokeAlt lambda = (SessionSuspendInvokeAlt) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }
}
