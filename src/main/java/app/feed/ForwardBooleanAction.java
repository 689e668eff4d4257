/*
 * Forwards one captured boolean to the holder's c callback as a Boolean, then finishes with Unit.
 * create rebuilds the body with the same holder and flag. invoke runs a fresh copy for each call
 * and uses the CoroutineScope argument only for its cast.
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

public final class ForwardBooleanAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean seenInfoLoadFailure;
    public final y_2 holder;

    public ForwardBooleanAction(y_2 actionHolder, boolean z, Continuation continuation) {
        super(2, continuation);
        this.holder = actionHolder;
        this.seenInfoLoadFailure = z;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The flag is copied by value, so later runs still send the value given at construction.
        return new ForwardBooleanAction(this.holder, this.seenInfoLoadFailure, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ForwardBooleanAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The result passes through r1_2.P before the callback fires with the boxed flag as its
        // only argument.
        r1_2.P(obj);
        ((Function1) this.holder.c).invoke(Boolean.valueOf(this.seenInfoLoadFailure));
        return Unit.INSTANCE;
    }
}
