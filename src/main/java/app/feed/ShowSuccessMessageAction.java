/*
 * Calls the holder's b callback with true and the static title and returns Unit; it differs from
 * the false variants here only in the flag. create and invoke give each call a fresh instance
 * holding the same holder, started with Unit.
 */
package app.feed;

import android.support.v4.media.session.y_2;
import app.ui.StaticTitleProvider;
import com.google.android.gms.internal.measurement.r1_2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ShowSuccessMessageAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final y_2 holder;

    public ShowSuccessMessageAction(y_2 actionHolder, Continuation continuation) {
        super(2, continuation);
        this.holder = actionHolder;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShowSuccessMessageAction(this.holder, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowSuccessMessageAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // After r1_2.P on the result, b gets Boolean.TRUE paired with
        // StaticTitleProvider.INSTANCE.
        r1_2.P(obj);
        ((Function2) this.holder.b).invoke(Boolean.TRUE, StaticTitleProvider.INSTANCE);
        return Unit.INSTANCE;
    }
}
