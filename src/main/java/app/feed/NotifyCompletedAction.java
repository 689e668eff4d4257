/*
 * Fires the holder's c callback once with Unit and returns Unit. create rebuilds the body around
 * the same holder for every invoke, and the CoroutineScope passed in is only cast, never stored.
 */
package app.feed;

import android.support.v4.media.session.y_2;
import com.google.android.gms.internal.measurement.r1_2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class NotifyCompletedAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final y_2 holder;

    public NotifyCompletedAction(y_2 actionHolder, Continuation continuation) {
        super(2, continuation);
        this.holder = actionHolder;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new NotifyCompletedAction(this.holder, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((NotifyCompletedAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The result goes through r1_2.P before c is called; c receives Unit, not that result.
        r1_2.P(obj);
        ((Function1) this.holder.c).invoke(Unit.INSTANCE);
        return Unit.INSTANCE;
    }
}
