/*
 * Calls the holder's b callback with true and a Title for the sign-in check string, then returns
 * Unit. Unlike its siblings, invoke casts its first argument to FlowCollector rather than
 * CoroutineScope. That argument must therefore be a FlowCollector, or the cast throws
 * ClassCastException.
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
import kotlinx.coroutines.flow.FlowCollector;

public final class ShowTrueMessageAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final y_2 holder;

    public ShowTrueMessageAction(y_2 actionHolder, Continuation continuation) {
        super(2, continuation);
        this.holder = actionHolder;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShowTrueMessageAction(this.holder, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowTrueMessageAction) create((FlowCollector) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // r1_2.P runs on the result first; the Title carries no format arguments, only the string
        // resource id.
        r1_2.P(obj);
        ((Function2) this.holder.b).invoke(Boolean.TRUE, new Title(new Object[0], R.string.account_sign_in_check));
        return Unit.INSTANCE;
    }
}
