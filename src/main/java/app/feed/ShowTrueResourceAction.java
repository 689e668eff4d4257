/*
 * Calls the holder's b callback with true and a Title for the premium upgrade success string, then
 * returns Unit. create builds a new instance around the same holder, and invoke runs it with Unit
 * after casting the first argument to CoroutineScope.
 */
package app.feed;

import com.g2.app.R;
import android.support.v4.media.session.y_2;
import app.ui.Title;
import com.google.android.gms.internal.measurement.r1_2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ShowTrueResourceAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final y_2 holder;

    public ShowTrueResourceAction(y_2 actionHolder, Continuation continuation) {
        super(2, continuation);
        this.holder = actionHolder;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShowTrueResourceAction(this.holder, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowTrueResourceAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // r1_2.P runs first, and the Title is built anew on each run with an empty argument array.
        r1_2.P(obj);
        ((Function2) this.holder.b).invoke(Boolean.TRUE, new Title(new Object[0], R.string.premium_upgrade_success));
        return Unit.INSTANCE;
    }
}
