/*
 * Coroutine body with the same steps as SessionSuspendInvoke: it hands the captured Retrofit
 * Response to the one-argument function held in y_2's field d and returns Unit.
 */
package app.feed;

import android.support.v4.media.session.y_2;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import retrofit2.Response;

import com.google.android.gms.internal.measurement.r1_2;

public final class SessionSuspendInvokeAlt extends SuspendLambda implements Function2<Object, Object, Object> {
    public final y_2 this$0;
    public final Response $response;

    public SessionSuspendInvokeAlt(y_2 _this, Response response, Continuation $completion) {
        super(2, $completion);
        this.this$0 = _this;
        this.$response = response;
    }

    @Override
    public final Continuation create(Object obj, Continuation $completion) {
        // Each create call makes a fresh instance holding the same y_2 and Response; the scope
        // argument is not used.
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
        // Runs that fresh instance's body synchronously with Unit and discards what it returns, so
        // the caller only ever sees Unit.
        SessionSuspendInvokeAlt lambda = (SessionSuspendInvokeAlt) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }
}
