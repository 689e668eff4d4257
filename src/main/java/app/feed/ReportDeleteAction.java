/*
 * Calls the holder's d callback with the DialogContent captured at construction, then completes
 * with Unit. Each invoke builds a new instance through create from the same holder and item and
 * runs it with Unit as input.
 */
package app.feed;

import android.support.v4.media.session.y_2;
import app.data.model.DialogContent;
import com.google.android.gms.internal.measurement.r1_2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ReportDeleteAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DialogContent $item;
    public final y_2 holder;

    public ReportDeleteAction(y_2 actionHolder, DialogContent data1, Continuation continuation) {
        super(2, continuation);
        this.holder = actionHolder;
        this.$item = data1;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Both captured values are carried over unchanged, so repeated runs hand d the same item
        // object.
        return new ReportDeleteAction(this.holder, this.$item, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ReportDeleteAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The run's own input is only passed to r1_2.P and is never forwarded to d.
        r1_2.P(obj);
        ((Function1) this.holder.d).invoke(this.$item);
        return Unit.INSTANCE;
    }
}
